/*
 * A photo editor screen that shows the bitmap handed over in CaptureApplication.sharedBitmap. It
 * builds 17 GPUImage filters in the same order as filterNames and layers stickers over the image
 * inside mainLayout. Static fields (instance, mainLayout, selectedSticker, stickerViews) let the
 * static helpers and listener classes reach the current editor, so onCreate must run before
 * addSticker, captureScreen or saveImage. saveImage writes editBitmap as a JPEG into a Clap2Camera
 * folder on external storage and registers it with the media store. Ads come from a native banner
 * loaded by loadNativeAd and an InterstitialScheduler posted three seconds after creation.
 */
package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import mitatro.easycapture.filter.AmaroFilter;
import mitatro.easycapture.bitmaps.BrannanFilter;
import mitatro.easycapture.bitmaps.EarlyBirdFilter;
import mitatro.easycapture.filter.Filter1977;
import mitatro.easycapture.filter.HefeFilter;
import mitatro.easycapture.filter.HudsonFilter;
import mitatro.easycapture.filter.InkwellFilter;
import mitatro.easycapture.filter.LomoFilter;
import mitatro.easycapture.filter.LordKelvinFilter;
import mitatro.easycapture.filter.NashvilleFilter;
import mitatro.easycapture.filter.RiseFilter;
import mitatro.easycapture.filter.SierraFilter;
import mitatro.easycapture.filter.SutroFilter;
import mitatro.easycapture.filter.ToasterFilter;
import mitatro.easycapture.filter.ValenciaFilter;
import mitatro.easycapture.filter.WaldenFilter;
import mitatro.easycapture.filter.XpRollFilter;

public class Clap_ActivityEditor extends Activity {
	public static int selectedIndex = -1;
	/**
	 * Holds the one sticker in edit mode. addSticker takes the previous one out of edit before
	 * replacing it.
	 */
	public static StickerView selectedSticker = null;
	/**
	 * Assigned in onCreate only after all filters are added, so an exception before that point
	 * leaves the earlier value in place.
	 */
	static Clap_ActivityEditor instance;
	//Editor Menu UI References
	private Button effectButton, stickerButton;
	private ImageView saveButton;
	/**
	 * Static so that captureScreen and addSticker can reach the layout without an activity
	 * reference. It always points at the latest editor's layout.
	 */
	static RelativeLayout mainLayout;
	boolean firstRun = true;


	// EFFECT PART

	//Bitmap References
	Bitmap originalBitmap = null;
	Bitmap editBitmap;

	GPUImage gpuImage;
	List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
	LinearLayout filterList;
	HorizontalScrollView filterScroll;

	//Sticker Object Manipulation

	static ArrayList<View> stickerViews = new ArrayList<View>();

	ArrayList<FrameLayout> frameLayouts = new ArrayList<FrameLayout>();
	ArrayList<LinearLayout> categoryLayouts;
	Integer[] iconIds;
	ImageView mainImage;


	ImageView noImage, yesImage, saveTitle;
	RelativeLayout relLayout;
	Dialog deleteDialog;
	InterstitialAd interstitialAd;
	LoadingSpinner spinnerView;
	int effectIndex;
	private static File tempFile;
	RelativeLayout categoryLayout;
	Clap_HorizontalView eyeSelectList;
	ShimmerFrameLayout shimmerContainer;
	RelativeLayout containerLayout;
	LinearLayout bottomLayout;
	View.OnClickListener itemClickListener = new EditorFilterClickListener(this);


	/**
	 * Returns null whatever editor is passed.
	 */
	static Bitmap getEmptyBitmap(Clap_ActivityEditor editor) {
		return null;
	}

	static String getPreference(Clap_ActivityEditor editor, String key) {
		return editor.getSharedPreferences("pref", MODE_PRIVATE).getString(key, "0");
	}

	// Adds a new sticker over the image and makes it the selected one
	static void addSticker(Bitmap bitmap) {
		try {
			// Depends on instance, so it needs an editor whose onCreate has run. Any exception is
			// printed and the sticker is dropped.
			StickerView sticker = new StickerView(instance);
			sticker.setBitmap(bitmap);
			sticker.setOperationListener(new StickerOperationListener(sticker));
			// Each sticker fills mainLayout.
			mainLayout.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			stickerViews.add(sticker);
			// A newly added sticker draws above the photo and above every earlier sticker.
			sticker.bringToFront();
			try {
				// Clearing the old selection first keeps a single sticker in edit mode at a time.
				if (selectedSticker != null) {
					selectedSticker.setInEdit(false);
				}
				selectedSticker = sticker;
				sticker.setInEdit(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void savePreference(Clap_ActivityEditor editor, String key, String value) {
		SharedPreferences.Editor prefEditor = editor.getSharedPreferences("pref", MODE_PRIVATE).edit();
		prefEditor.putString(key, value);
		// Synchronous write, matching AdExitActivity's use of the same "pref" file.
		prefEditor.commit();
	}

	public static Bitmap captureScreen() {
		// postInvalidate only schedules a redraw; the cache below is built from the current view
		// state.
		mainLayout.postInvalidate();
		mainLayout.setDrawingCacheEnabled(true);
		mainLayout.buildDrawingCache();
		// Copies the cached render of the image plus stickers before destroyDrawingCache releases
		// the cache bitmap, so the returned bitmap outlives it.
		Bitmap bmp = Bitmap.createBitmap(mainLayout.getDrawingCache());
		mainLayout.destroyDrawingCache();

		return bmp;
	}

	static void showSaveDialog(Clap_ActivityEditor editor) {
		// The dialog's views are kept in editor fields. Yes goes to SaveYesClickListener and no
		// goes to DismissAnimationClickListener.
		editor.deleteDialog = new Dialog(editor, R.style.TransparentBackground);
		editor.deleteDialog.setContentView(R.layout.clap_delete_dialog);
		editor.yesImage = (ImageView) editor.deleteDialog.findViewById(R.id.yes);
		editor.noImage = (ImageView) editor.deleteDialog.findViewById(R.id.no);
		editor.saveTitle = (ImageView) editor.deleteDialog.findViewById(R.id.save_title);
		// Reuses the delete dialog layout and swaps in the save title image.
		editor.saveTitle.setBackgroundResource(R.drawable.save_txt);
		editor.yesImage.setOnClickListener(new SaveYesClickListener(editor));
		editor.noImage.setOnClickListener(new DismissAnimationClickListener(editor));
		editor.deleteDialog.show();
	}

	NativeBannerAd nativeBannerAd;

	public final void loadNativeAd() {
		// Replaces any earlier banner. NativeAdLoadListener2 gets this editor to react to the load
		// result.
		this.nativeBannerAd = new NativeBannerAd(getApplicationContext(), AdIds.fbNativeBannerId);
		this.nativeBannerAd.setAdListener(new NativeAdLoadListener2(this));
		this.nativeBannerAd.loadAd();
	}

	/**
	 * Seventeen names in the same order as the filters added in onCreate, so filterNames[i] labels
	 * filters.get(i).
	 */
	String[] filterNames = new String[]{"1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "Lord Kelvin", "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"};

	@SuppressLint("SimpleDateFormat")
	protected final void saveImage() {
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Clap2Camera/");
		// mkdirs returns false when the folder already exists; the result is ignored and the write
		// goes ahead.
		folder.mkdirs();
		// The name is "image_clap2cam" plus day, month, year, "_", hours, minutes and seconds,
		// then ".jpg". Two saves within the same second therefore target the same file.
		imageName = "image_clap2cam" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(Calendar.getInstance().getTime()) + ".jpg";
		// Overwrites the static tempFile that onCreate pointed at the internal temp file.
		tempFile = new File(folder, imageName);
		// Try-with-resources closes the stream even if compress throws. Quality 100 is the JPEG
		// maximum.
		try (OutputStream os = new FileOutputStream(tempFile)) {
			editBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Runs even if the write above failed. insertImage adds a gallery copy, and the
			// broadcast asks the media scanner to index the file path.
			MediaStore.Images.Media.insertImage(instance.getContentResolver(), tempFile.getAbsolutePath(), tempFile.getName(), null);
			instance.sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private String imageName;


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// A fresh Clap_HomeActivity is started after this editor has been finished.
		startActivity(new Intent(Clap_ActivityEditor.this,
				Clap_HomeActivity.class));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.clap_activity_editor);
			// The internal temp path stays in effect until saveImage replaces it with the gallery
			// file.
			tempFile = new File(getFilesDir(), "temp_photo.jpg");
			// The stickers of an earlier editor went with it.
			stickerViews.clear();

			mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
			mainImage = (ImageView) findViewById(R.id.main_img);

			effectButton = (Button) findViewById(R.id.effect);
			stickerButton = (Button) findViewById(R.id.sticker);
			saveButton = (ImageView) findViewById(R.id.save);

			// The photo handed over by another screen. If it is null, the ImageView shows nothing.
			originalBitmap = CaptureApplication.sharedBitmap;
			mainImage.setImageBitmap(originalBitmap);


			categoryLayout = (RelativeLayout) findViewById(R.id.main_category);
			eyeSelectList = (Clap_HorizontalView) findViewById(R.id.main_category_eyeselectlist);

			//Filter
			filters.add(new Filter1977(getApplicationContext()));
			filters.add(new AmaroFilter(getApplicationContext()));
			filters.add(new BrannanFilter(getApplicationContext()));
			filters.add(new EarlyBirdFilter(getApplicationContext()));
			filters.add(new HefeFilter(getApplicationContext()));
			filters.add(new HudsonFilter(getApplicationContext()));
			filters.add(new InkwellFilter(getApplicationContext()));
			filters.add(new LomoFilter(getApplicationContext()));
			filters.add(new LordKelvinFilter(getApplicationContext()));
			filters.add(new NashvilleFilter(getApplicationContext()));
			filters.add(new RiseFilter(getApplicationContext()));
			filters.add(new SierraFilter(getApplicationContext()));
			filters.add(new SutroFilter(getApplicationContext()));
			filters.add(new ToasterFilter(getApplicationContext()));

			filters.add(new ValenciaFilter(getApplicationContext()));
			filters.add(new WaldenFilter(getApplicationContext()));
			filters.add(new XpRollFilter(getApplicationContext()));
			effectIndex = 0;
			// From here on, addSticker and saveImage use this editor's context.
			instance = this;

			gpuImage = new GPUImage(instance);
			filterList = (LinearLayout) findViewById(R.id.llhsList);
			filterScroll = (HorizontalScrollView) findViewById(R.id.hsFilterList);
			// Keeps the filter strip drawn above its siblings in the layout.
			this.filterScroll.bringToFront();
			this.saveButton.setOnClickListener(new ResetClickListener(this));
			this.effectButton.setOnClickListener(new ToggleMenuClickListener(this));
			// Touches on the photo area go to MainLayoutTouchListener, which receives this editor.
			mainLayout.setOnTouchListener(new MainLayoutTouchListener(this));

			this.stickerButton.setOnClickListener(new StickerButtonClickListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs outside the try, so the ad placeholder is set up even when editor setup fails.
		this.relLayout = (RelativeLayout) findViewById(R.id.rel);

		this.spinnerView = new LoadingSpinner(this, R.drawable.spinner);

		this.shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.native_ad_container1);
		this.shimmerContainer.startShimmer();
		// InterstitialScheduler fires 3000 ms after creation on the main looper, while the shimmer
		// keeps animating.
		new Handler().postDelayed(new InterstitialScheduler(this), 3000);
	}

}
