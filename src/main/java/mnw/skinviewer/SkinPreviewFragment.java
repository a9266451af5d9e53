/*
 * Shows a skin on a rotatable 3D model, with previous and next buttons that step through the list
 * the skin came from, stand and walk modes, and an apply action that hands the skin to an external
 * launcher. A loader started in onInitScene delivers a cursor already on the chosen skin, and
 * onLoadFinished binds it. updateScene draws only while loaded is set and reloads the texture
 * whenever needsReload is set, which refreshSkin raises after each step. The gesture detector
 * handles flings, and the controller handles all other touches as drags.
 */
package mnw.skinviewer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mcpe.craftbox.skinsboxformcpe.ActivityMain;
import mcpe.craftbox.skinsboxformcpe.R;
import min3d.Utils;
import min3d.core.RendererFragment;

import valsatro.common.PackageChecker;
import valsatro.ui.ViewUtils;

public class SkinPreviewFragment extends RendererFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener, View.OnTouchListener {

	/**
	 * Starts as the id passed in the arguments and follows the cursor's id column after each step.
	 * Exporting reads it to pick the drawable.
	 */
	private int skinId;
	private ImageView prevButton, nextButton;
	private Button applyButton;
	/**
	 * Starts true, so the first frame after the cursor is bound loads its skin. refreshSkin sets
	 * it again.
	 */
	private boolean needsReload = true;
	/**
	 * Set once a cursor is bound, and cleared during a step so that updateScene skips frames while
	 * the cursor moves.
	 */
	private boolean loaded;
	private Cursor cursor;
	ModelSceneController sceneController;
	private SceneHolder sceneHolder;
	private LinearLayout sceneLayout;
	private ActivityMain activity;
	private int listType;
	private GestureDetector gestureDetector;

	/**
	 * position is stored as the skin id, which the loader matches against column 1 of the list
	 * that listType selects.
	 */
	public final static SkinPreviewFragment newInstance(int listType, int position) {
		SkinPreviewFragment f = new SkinPreviewFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("extra_list_type", listType);
		bundle.putInt("extra_id", position);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_3d, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		activity = (ActivityMain) getActivity();
		activity.updateHomeAsUp();
		listType = getArguments().getInt("extra_list_type");
		skinId = getArguments().getInt("extra_id");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity.getActionBar().setTitle("");
		View root = getView();
		sceneLayout = (LinearLayout) root.findViewById(R.id.sceneHolder);
		// _glSurfaceView is inherited from the renderer base class and is placed inside the scene
		// layout. Touches are taken on the layout.
		sceneLayout.addView(_glSurfaceView);
		sceneLayout.setOnTouchListener(this);
		gestureDetector = new GestureDetector(context, new FlingListener(this));
		prevButton = (ImageView) root.findViewById(R.id.ib_previous);
		nextButton = (ImageView) root.findViewById(R.id.ib_next);
		prevButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		applyButton = (Button) root.findViewById(R.id.btn_apply);
		ViewUtils.setOnClickListeners(this, prevButton, nextButton, applyButton, root.findViewById(R.id.btn_walk), root.findViewById(R.id.btn_stand));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu, menu);
	}

	private void updateNavigation() {
		// The arrows are hidden at the ends of the list, and the title becomes column 2 of the
		// current row.
		prevButton.setVisibility(cursor.isFirst() ? View.GONE : View.VISIBLE);
		nextButton.setVisibility(cursor.isLast() ? View.GONE : View.VISIBLE);
		activity.getActionBar().setTitle(cursor.getString(2));
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		return new SkinCursorLoader(activity, listType, skinId, activity.getDatabase());
	}

	public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
		this.cursor = cursor;
		updateNavigation();
		this.loaded = true;
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	public void initScene() {
		// Builds the scene holder from the layout's current size, then the controller, which loads
		// both models and starts in stand mode.
		sceneHolder = new SceneHolder(context, scene, sceneLayout);
		sceneController = new ModelSceneController(context, sceneHolder);
		// If the cursor has not arrived yet, the skin loads later in updateScene(), because
		// needsReload starts true.
		if (sceneController != null && cursor != null) {
			sceneController.loadSkin(cursor);
		}
	}

	@Override
	public void onInitScene() {
		super.onInitScene();
		if (isAdded()) {
			// Uses id 0 with this fragment as callbacks. If a loader with id 0 already exists,
			// initLoader reuses it instead of creating another.
			getLoaderManager().initLoader(0, null, this);
		}
	}

	@Override
	public void updateScene() {
		if (loaded) {
			if (needsReload) {
				// After a tap on next, refreshSkin sets needsReload, and the following frame
				// reloads the texture from the cursor's new row before rotating.
				sceneController.loadSkin(cursor);
				needsReload = false;
			}
			// These are wall-clock milliseconds, so the controller's speeds are per millisecond.
			long time = System.currentTimeMillis();
			sceneController.update(time);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_previous:
			if (cursor != null) {
				if (!cursor.isFirst()) {
					Animation anim = AnimationUtils.loadAnimation(activity, R.anim.pulse);
					prevButton.startAnimation(anim);
					// loaded is cleared before the cursor moves and set again by refreshSkin, so
					// frames in between skip drawing.
					loaded = false;
					cursor.moveToPrevious();
					refreshSkin();
				}
			}
			break;
		case R.id.btn_stand:
			if (sceneController != null) {
				sceneController.setMode(ModelSceneController.MODE_STAND);
			}
			break;
		case R.id.ib_next:
			if (cursor != null) {
				if (!cursor.isLast()) {
					Animation anim = AnimationUtils.loadAnimation(activity, R.anim.pulse);
					nextButton.startAnimation(anim);
					loaded = false;
					cursor.moveToNext();
					refreshSkin();
				}
			}
			break;
		case R.id.btn_walk:
			if (sceneController != null) {
				sceneController.setMode(ModelSceneController.MODE_WALK);
			}
			break;
		case R.id.btn_apply:
			// Any exception while checking packages or launching goes to the crash logger and is
			// otherwise ignored. If neither launcher is installed, the install dialog is shown
			// instead.
			if (cursor != null) {
				try {
					if (PackageChecker.isInstalled(activity, "net.zhuoweizhang.mcpelauncher") || PackageChecker.isInstalled(activity, "net.zhuoweizhang.mcpelauncher.pro")) {
						launchSkinImport();
					} else {
						showInstallDialog();
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean needToCallSuper = false;
		switch (item.getItemId()) {
		// If either launcher package is installed, one is started, the pro package taking
		// priority. Otherwise the install dialog is shown and the item still goes to the
		// superclass.
		case R.id.action_play:
			if (PackageChecker.isInstalled(activity, "net.zhuoweizhang.mcpelauncher") || PackageChecker.isInstalled(activity, "net.zhuoweizhang.mcpelauncher.pro")) {
				PackageManager pm = activity.getPackageManager();
				Intent intent = pm.getLaunchIntentForPackage(this.isProInstalled() ? "net.zhuoweizhang.mcpelauncher.pro" : "net.zhuoweizhang.mcpelauncher");
				startActivity(intent);
			} else {
				showInstallDialog();
				needToCallSuper = true;
			}
			break;
		default:
			needToCallSuper = true;
		}
		if (needToCallSuper) {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private boolean isProInstalled() {
		// Stays true unless the package manager throws NameNotFoundException for the pro package.
		boolean retval = true;
		PackageManager pm = activity.getPackageManager();
		try {
			pm.getPackageInfo("net.zhuoweizhang.mcpelauncher.pro", PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			retval = false;
		}
		return retval;
	}

    private void launchSkinImport() {
        // The data is the file URI of the exported PNG. The import activity is named explicitly,
        // in whichever package isProInstalled picks.
        Intent launch = new Intent("net.zhuoweizhang.mcpelauncher.action.SET_SKIN");
        File skinFile = exportSkinFile(skinId);
        launch.setData(Uri.fromFile(skinFile));
        launch.setClassName(this.isProInstalled() ? "net.zhuoweizhang.mcpelauncher.pro" : "net.zhuoweizhang.mcpelauncher", "net.zhuoweizhang.mcpelauncher.api.ImportSkinActivity");
        startActivity(launch);
	}

	private File exportSkinFile(int id) {
		// Looks up drawable s plus skinId and writes it at full quality as skin.png in the
		// external storage root, replacing any earlier file of that name.
		int resID = getResources().getIdentifier("s" + skinId, "drawable", activity.getPackageName());
		String exportFilename = "skin.png";
		String sdPath = Environment.getExternalStorageDirectory().toString();
        File retval = new File(sdPath, exportFilename);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(retval);
			Utils.makeBitmapFromResourceId(resID).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (IOException e) {
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
		
		return retval;
	}

	private AlertDialog.Builder createAlertBuilder(int title, int message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Dialogs built here cannot be dismissed with back or an outside tap, so one of their
		// buttons must close them.
		builder.setTitle(title).setMessage(message).setIcon(R.drawable.ic_warning).setCancelable(false);
		return builder;
	}

	private void showInstallDialog() {
		AlertDialog.Builder builder = createAlertBuilder(R.string.msg_no_blocklauncher, R.string.msg_bl_not_installed);
		builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
		builder.setPositiveButton(R.string.install, new InstallClickListener(this));
		builder.create().show();
	}

	public void refreshSkin() {
		skinId = cursor.getInt(cursor.getColumnIndex("id"));
		updateNavigation();
		loaded = true;
		needsReload = true;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent e) {
		// Touches are ignored until both the detector and the scene controller exist. They are
		// always reported as consumed.
		if (gestureDetector != null && sceneController != null) {
			// Events the detector does not consume fall through to the controller's drag handling.
			// A fling reaches setVelocity through FlingListener.
			if (!gestureDetector.onTouchEvent(e))
				sceneController.onTouchEvent(e);
		}
		return true;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The raw Loader callback signature is used, so the data is cast to Cursor here.
		bindCursor(loader, (Cursor) data);
	}
}
