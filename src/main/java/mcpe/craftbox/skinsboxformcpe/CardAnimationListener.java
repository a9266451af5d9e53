/*
 * When the card animation it listens to ends, replaces the menu's main image with a random
 * drawable. The image is loaded through the image loader and display options kept on the
 * application object. The start and repeat callbacks do nothing.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.view.animation.Animation;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Random;

class CardAnimationListener implements Animation.AnimationListener {
	private final MenuFragment owner;

	CardAnimationListener(MenuFragment menuFragment) {
		this.owner = menuFragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ImageLoader imageLoader = ((App) owner.activity.getApplication()).imageLoader;
		DisplayImageOptions displayImageOptions = ((App) owner.activity.getApplication()).displayOptions;
		Random rnd = new Random();
		int rand = rnd.nextInt(9) + 1;
		int img = owner.getResources().getIdentifier("mcpe.craftbox.skinsboxformcpe:drawable/m" + rand, null, null);
		imageLoader.displayImage("drawable://" + img, owner.mainImage, displayImageOptions);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
