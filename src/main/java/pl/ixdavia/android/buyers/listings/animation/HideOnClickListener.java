/*
 * Click listener that makes its AnimatedPanel hide with the normal, animated transition.
 */
package pl.ixdavia.android.buyers.listings.animation;

import android.view.View;

final class HideOnClickListener implements View.OnClickListener {

	final AnimatedPanel owner;

	HideOnClickListener(AnimatedPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.hide();
	}
}
