/*
 * Shows the start menu: three cards slide in while a diamond pulses, and the main image starts as
 * a random drawable. CardAnimationListener replaces that image once the first card lands. Tapping
 * the first card opens the tab screen, the second opens a store search for the publisher with a
 * web page as fallback, and the third shows a share dialog. The views are looked up in
 * onActivityCreated, and animateCards and the click handler rely on that having run.
 */
package mcpe.craftbox.skinsboxformcpe;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import app.skins.ShareController;
import valsatro.ui.ViewUtils;

public class MenuFragment extends Fragment implements View.OnClickListener {

	/**
	 * activity and mainImage are package-visible because CardAnimationListener reads both.
	 */
	ActivityMain activity;
	ImageView mainImage;
	private ImageView diamondImage;
	private View root;
	private FrameLayout card1;
	private FrameLayout card2;
	private FrameLayout card3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (ActivityMain) getActivity();
		activity.updateHomeAsUp();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each resume as well as in onCreate, so it runs again whenever this fragment
		// returns to the front.
		activity.updateHomeAsUp();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_menu, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A retained fragment skips onCreate when its activity is recreated, so the field is
		// taken again here.
		activity = (ActivityMain) getActivity();
		this.setRetainInstance(true);
		activity.getActionBar().setTitle(R.string.app_name);
		root = getView();
		card1 = (FrameLayout) root.findViewById(R.id.card_1);
		card2 = (FrameLayout) root.findViewById(R.id.card_2);
		card3 = (FrameLayout) root.findViewById(R.id.card_3);
		mainImage = (ImageView) root.findViewById(R.id.iv_card_main);
		diamondImage = (ImageView) root.findViewById(R.id.iv_diamond);
		Random rnd = new Random();
		// nextInt(990) + 1 gives 1 to 990, so the first image is one of i1 to i990. getIdentifier
		// returns 0 if no drawable has that name.
		int rand = rnd.nextInt(990) + 1;
		int img = getResources().getIdentifier("mcpe.craftbox.skinsboxformcpe:drawable/i" + rand, null, null);
		mainImage.setImageResource(img);
		ViewUtils.setOnClickListeners(this, card1, card2, card3);
		animateCards();
	}

	private void animateCards() {
		float pivotX = 0.5f;
		float pivotY = 0.5f;
		// Grows the diamond from 100% to 120% about its centre. After a 700 ms delay it restarts
		// every 1000 ms, forever.
		ScaleAnimation diamondAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, pivotX, ScaleAnimation.RELATIVE_TO_SELF, pivotY);
		diamondAnim.setRepeatMode(Animation.RESTART);
		diamondAnim.setRepeatCount(ScaleAnimation.INFINITE);
		diamondAnim.setStartOffset(700);
		diamondAnim.setDuration(1000);
		diamondImage.setAnimation(diamondAnim);
		diamondImage.animate();
		// Card 1 drops 500 px from above over 500 ms and overshoots slightly. Only this animation
		// gets the listener, so the main image changes once, when the drop ends.
		TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, -500, 0);
		anim.setDuration(500);
		anim.setStartOffset(100);
		anim.setInterpolator(new OvershootInterpolator(1.0f));
		anim.setAnimationListener(new CardAnimationListener(this));
		card1.setAnimation(anim);
		card1.animate();
		// Card 2 enters from 500 px to the left and card 3 from 500 px to the right, both speeding
		// up into place.
		anim = new TranslateAnimation(-500, 0, 0, 0);
		anim.setDuration(500);
		anim.setStartOffset(100);
		anim.setInterpolator(new AccelerateInterpolator());
		card2.setAnimation(anim);
		card2.animate();
		anim = new TranslateAnimation(500, 0, 0, 0);
		anim.setDuration(500);
		anim.setStartOffset(100);
		anim.setInterpolator(new AccelerateInterpolator());
		card3.setAnimation(anim);
		card3.animate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.card_1:
			activity.replaceFragment(new TabsFragment());
			break;
		case R.id.card_2:
			openMarketPage();
			break;
		case R.id.card_3:
			showShareDialog();
			break;
		}
	}

	private void openMarketPage() {
		// The market: scheme is tried first. If no app handles it, ActivityNotFoundException leads
		// to the same search as a web URL.
		try {
			String url = "market://search?q=pub:" + "Example Developer";
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException anfe) {
			String url = "https://play.google.com/store/apps/developer?id=" + "Example Developer";
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	@SuppressLint("InflateParams")
	private void showShareDialog() {
		// custom layout
		RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.misc_sharing, null);
		// The controller is given the inflated layout before that layout becomes the dialog's
		// view. The dialog has no buttons of its own.
		ShareController shareController = new ShareController();
		shareController.init(activity, layout);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.share_this_app).setIcon(R.drawable.ic_launcher).setView(layout);
		builder.show();
	}
}
