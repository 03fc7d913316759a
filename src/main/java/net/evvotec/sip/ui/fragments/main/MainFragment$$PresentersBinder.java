/*
 * Wires four presenters into MainFragment through the Moxy MVP library: getPresenterFields returns
 * one descriptor per presenter field, each with LOCAL scope and its own provide method on the
 * fragment. The library calls providePresenter to create an instance and bind to assign it to the
 * matching field. The IPS connection and presence descriptors also override getTag, so their tags
 * come from the fragment at runtime instead of the fixed field names.
 */
package net.evvotec.sip.ui.fragments.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter;
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter;
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter;

public class MainFragment$$PresentersBinder extends PresenterBinder<MainFragment> {
	public List<PresenterField<MainFragment>> getPresenterFields() {
		// Capacity 4 matches the four descriptors added below; a new presenter field needs its own
		// binder class added here as well.
		List<PresenterField<MainFragment>> presenters = new ArrayList<PresenterField<MainFragment>>(4);

		presenters.add(new mainFragmentPresenterBinder());
		presenters.add(new releaseNotesPresenterBinder());
		presenters.add(new ipsConnectionPresenterBinder());
		presenters.add(new presencePresenterBinder());

		return presenters;
	}

	public class mainFragmentPresenterBinder extends PresenterField<MainFragment> {
		public mainFragmentPresenterBinder() {
			// Keeps the fixed tag "mainFragmentPresenter", since getTag is not overridden in this
			// binder.
			super("mainFragmentPresenter", PresenterType.LOCAL, null, MainFragmentPresenter.class);
		}

		/**
		 * Each bind casts to the field's declared type, so a provide method returning another
		 * class fails with ClassCastException.
		 */
		@Override
		public void bind(MainFragment target, MvpPresenter presenter) {
			target.mainFragmentPresenter = (MainFragmentPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(MainFragment delegated) {
			return delegated.provideMainPresenter();
		}
	}

	public class releaseNotesPresenterBinder extends PresenterField<MainFragment> {
		public releaseNotesPresenterBinder() {
			super("releaseNotesPresenter", PresenterType.LOCAL, null, ReleaseNotesPresenter.class);
		}

		@Override
		public void bind(MainFragment target, MvpPresenter presenter) {
			target.releaseNotesPresenter = (ReleaseNotesPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(MainFragment delegated) {
			return delegated.provideReleaseNotesPresenter();
		}
	}

	public class ipsConnectionPresenterBinder extends PresenterField<MainFragment> {
		public ipsConnectionPresenterBinder() {
			super("ipsConnectionPresenter", PresenterType.LOCAL, null, IpsConnectionPresenter.class);
		}

		@Override
		public void bind(MainFragment target, MvpPresenter presenter) {
			target.ipsConnectionPresenter = (IpsConnectionPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(MainFragment delegated) {
			return delegated.provideIpsConnectionPresenter();
		}

		/**
		 * Replaces the constructor's fixed tag with whatever provideIpsConnectionPresenterTag
		 * returns, turned into text by String.valueOf; fragments returning equal values get the
		 * same tag.
		 */
		@Override
		public String getTag(MainFragment delegated) {
			return String.valueOf(delegated.provideIpsConnectionPresenterTag());
		}
	}

	public class presencePresenterBinder extends PresenterField<MainFragment> {
		public presencePresenterBinder() {
			super("presencePresenter", PresenterType.LOCAL, null, PresencePresenter.class);
		}

		@Override
		public void bind(MainFragment target, MvpPresenter presenter) {
			target.presencePresenter = (PresencePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(MainFragment delegated) {
			return delegated.providePresencePresenter();
		}

		/**
		 * Same runtime tag scheme as the IPS connection binder, here driven by
		 * providePresencePresenterTag.
		 */
		@Override
		public String getTag(MainFragment delegated) {
			return String.valueOf(delegated.providePresencePresenterTag());
		}
	}
}
