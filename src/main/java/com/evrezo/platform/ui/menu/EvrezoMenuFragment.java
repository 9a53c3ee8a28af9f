/*
 * Inflates the gig_menu layout instead of the parent's menu_frag. Binding this fragment fills the
 * inherited view fields, so that layout must contain every id the parent binding requires.
 */
package com.evrezo.platform.ui.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evrezo.platform.R;

public class EvrezoMenuFragment extends MainMenuFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate( R.layout.gig_menu, container, false );
		unbinder = ButterKnife.bind( this, rootView );

		return rootView;
	}
}
