package org.pjsip.pjsua2;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * List over a native vector whose elements surface as Short. Every element access crosses into
 * native code, and no values are cached in Java.
 */
public class ByteVector extends AbstractList<Short> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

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
        pjsua2JNI.delete_ByteVector(swigCPtr);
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
    return pjsua2JNI.ByteVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    pjsua2JNI.ByteVector_clear(swigCPtr, this);
  }

  public void removeRange(int fromIndex, int toIndex) {
    // Bumping modCount makes AbstractList iterators fail fast after a structural change.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public ByteVector(short[] initialElements) {
    this();
    // Reserving the full length once avoids repeated native growth while appending. For example,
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
   * A null argument fails on unboxing before any native call, but modCount has already been
   * bumped.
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
    this(pjsua2JNI.new_ByteVector__SWIG_0(), true);
  }

  public ByteVector(ByteVector other) {
    this(pjsua2JNI.new_ByteVector__SWIG_1(ByteVector.getCPtr(other), other), true);
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public ByteVector(int count, short value) {
    this(pjsua2JNI.new_ByteVector__SWIG_2(count, value), true);
  }

  private int doCapacity() {
    return pjsua2JNI.ByteVector_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    pjsua2JNI.ByteVector_doReserve(swigCPtr, this, n);
  }

  private short doRemove(int index) {
    return pjsua2JNI.ByteVector_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    pjsua2JNI.ByteVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private short doGet(int index) {
    return pjsua2JNI.ByteVector_doGet(swigCPtr, this, index);
  }

  private short doSet(int index, short val) {
    return pjsua2JNI.ByteVector_doSet(swigCPtr, this, index, val);
  }

  private void doAdd(short x) {
    pjsua2JNI.ByteVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, short x) {
    pjsua2JNI.ByteVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private int doSize() {
    return pjsua2JNI.ByteVector_doSize(swigCPtr, this);
  }

}
