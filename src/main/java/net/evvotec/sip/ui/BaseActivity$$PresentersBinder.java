/*
 * Tells the MVP library how to supply BaseActivity's two presenters. getPresenterFields returns
 * one descriptor per presenter, each with a tag and LOCAL type. For each descriptor,
 * providePresenter builds the presenter from the activity's user component, and bind stores the
 * instance in the matching public field of the activity. Both constructors read
 * target.getUserComponent(), which logs the user out and returns null when the session check
 * fails.
 */
package net.evvotec.sip.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter;
import net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter;

@SuppressWarnings("all")
public class BaseActivity$$PresentersBinder extends PresenterBinder<BaseActivity> {
  public BaseActivity$$PresentersBinder() {
    super();
  }

  @Override
  public final List<PresenterField<BaseActivity>> getPresenterFields() {
    // Sized for the two descriptors added below; each call builds a new list.
    List<PresenterField<BaseActivity>> presenters = new ArrayList<>(2);
    presenters.add(new mIpsConnectionPresenterBinder("mIpsConnectionPresenter", PresenterType.LOCAL, IpsConnectionPresenter.class));
    presenters.add(new mCallThroughPresenterBinder("mCallThroughPresenter", PresenterType.LOCAL, CallThroughPresenter.class));
    return presenters;
  }

  public class mIpsConnectionPresenterBinder extends PresenterField<BaseActivity> {
    public mIpsConnectionPresenterBinder(String tag, PresenterType presenterType,
        Class<? extends MvpPresenter<?>> presenterClass) {
      super(tag, presenterType, null, presenterClass);
    }

    @Override
    public final void bind(BaseActivity target, MvpPresenter presenter) {
      // The cast holds because this descriptor is registered with IpsConnectionPresenter.class in
      // getPresenterFields.
      target.ipsConnectionPresenter = (IpsConnectionPresenter) presenter;
    }

    @Override
    public final MvpPresenter providePresenter(BaseActivity target) {
      // Builds a new presenter from the user component as it is when the library asks for one.
      return new IpsConnectionPresenter(target.getUserComponent());
    }
  }

  public class mCallThroughPresenterBinder extends PresenterField<BaseActivity> {
    public mCallThroughPresenterBinder(String tag, PresenterType presenterType,
        Class<? extends MvpPresenter<?>> presenterClass) {
      super(tag, presenterType, null, presenterClass);
    }

    @Override
    public final void bind(BaseActivity target, MvpPresenter presenter) {
      // The cast holds because this descriptor is registered with CallThroughPresenter.class.
      target.callThroughPresenter = (CallThroughPresenter) presenter;
    }

    @Override
    public final MvpPresenter providePresenter(BaseActivity target) {
      return new CallThroughPresenter(target.getUserComponent());
    }
  }
}
