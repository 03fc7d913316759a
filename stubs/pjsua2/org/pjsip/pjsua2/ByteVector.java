// Stand-in for the pjsua2 SIP stack (not served by any registry): vector of bytes, kept in an
// ArrayList.
package org.pjsip.pjsua2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.RandomAccess;

/**
 * List of bytes whose elements surface as Short. The elements live in an ArrayList, and
 * capacity counts what reserve asked for.
 */
public class ByteVector extends AbstractList<Short> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private final ArrayList<Short> items = new ArrayList<>();
  private int capacity;

  public ByteVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ByteVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(ByteVector obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
      }
      swigCPtr = 0;
    }
  }

  public Short get(int i) {
    return doGet(i);
  }

  /**
   * Replacing an element leaves the size unchanged, so modCount is not bumped.
   */
  public Short set(int i, Short val) {
    return doSet(i, val);
  }

  public int size() {
    return doSize();
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public void clear() {
    items.clear();
  }

  public void removeRange(int fromIndex, int toIndex) {
    // Bumping modCount makes AbstractList iterators fail fast after a structural change.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public ByteVector(short[] initialElements) {
    this();
    // Reserving the full length once avoids repeated growth while appending. For example,
    // 1000 elements need one reservation.
    reserve(initialElements.length);

    // Each element is appended in order, so index i of the array becomes index i of the vector.
    for (short element : initialElements) {
      add(element);
    }
  }

  public ByteVector(Iterable<Short> initialElements) {
    this();
    // A null element fails with NullPointerException on unboxing. Elements added before it stay in
    // the vector.
    for (short element : initialElements) {
      add(element);
    }
  }

  public Short remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * A null argument fails on unboxing before the element is stored, but modCount has already
   * been bumped.
   */
  public boolean add(Short e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Short e) {
    modCount++;
    doAdd(index, e);
  }

  public ByteVector() {
    this(Handles.next(), true);
  }

  public ByteVector(ByteVector other) {
    this(Handles.next(), true);
    items.addAll(other.items);
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public ByteVector(int count, short value) {
    this(Handles.next(), true);
    items.addAll(Collections.nCopies(count, value));
  }

  private int doCapacity() {
    return Math.max(capacity, items.size());
  }

  private void doReserve(int n) {
    items.ensureCapacity(n);
    capacity = Math.max(capacity, n);
  }

  private short doRemove(int index) {
    return items.remove(index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    items.subList(fromIndex, toIndex).clear();
  }

  private short doGet(int index) {
    return items.get(index);
  }

  private short doSet(int index, short val) {
    return items.set(index, val);
  }

  private void doAdd(short x) {
    items.add(x);
  }

  private void doAdd(int index, short x) {
    items.add(index, x);
  }

  private int doSize() {
    return items.size();
  }

}
