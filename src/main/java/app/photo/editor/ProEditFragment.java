/*
 * Runs a photo-editing screen. It loads one image into a shared edit state, shows it in an image
 * view sized to the screen, and lets the user open one tool panel at a time: scene sliders, GL
 * filters, beauty, frames, stickers, or separate text and edit screens. Each panel builds a
 * preview in workingBitmap or on the GL view, and the done button commits that preview into
 * editState.bitmap, the committed image that later tools start from; back discards the preview and
 * shows the committed image again. Slider changes run through an AsyncTask that rebuilds the whole
 * adjustment chain from the committed image, using the values stored in adjustValues and
 * portraitValues. With no panel open, done saves the committed image and opens the result screen,
 * while back leaves the screen.
 */
package app.photo.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.e.b.b.ImageProcessor;
import c.l.a.a.CurvePoint;

import butterknife.ButterKnife;

import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.MagicCamera.ui.CameraActivity;
import com.mivetec.selfie_camera.MagicCamera.widget.BubbleSeekBar;
import com.mivetec.selfie_camera.R;
import com.seu.magicfilter.beautify.MagicJni;
import com.seu.magicfilter.widget.MagicImageView;
import com.seu.magicfilter.MagicEngine;
import com.seu.magicfilter.filter.helper.FilterParams;
import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.utils.MagicParams;
import com.seu.magicfilter.utils.ResultListener;
import com.seu.magicfilter.widget.base.CaptureEvent;
import com.seu.magicfilter.widget.base.MagicBaseView;

import app.photo.editor.activity.App;
import app.photo.editor.adapter.FrameAdapter;
import app.photo.editor.adapter.StickerAdapter;
import app.photo.editor.filter.adapter.FilterAdapter;
import app.photo.editor.filter.data.FilterList;
import app.frame.CollageTemplates;
import app.photo.editor.model.FrameItem;
import app.frame.VectorPath;
import app.photo.editor.sticker.StickerView;
import app.photo.editor.util.BitmapCapture;
import app.photo.editor.util.ItemSelectListener;
import app.photo.editor.util.ScreenHelper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is itself the click listener for the toolbar and scene buttons and the frame
 * adapter's listener, so onClick and onFrameSelected receive those events directly.
 */
public class ProEditFragment extends BaseFragment
        implements View.OnClickListener, FrameAdapter.Listener
{
    // Adjustment value indices: 0=brightness, 1=contrast, 2=saturation, 3=portrait, 5=vignette

    // Filter-related fields
    public MagicEngine.Builder filterHelper;
    public MagicFilterType savedFilter; // filter saved when the filter panel opens
    public RecyclerView filterRecycler; // filter selection RecyclerView
    public FilterAdapter.Listener filterListener = new FilterPickListener(); // listener for filter selection

    public View compareButton; // before/after compare button

    // Scene adjustment UI
    public LinearLayout scenePanel; // scene adjustment panel
    public LinearLayout brightnessButton;
    public LinearLayout contrastButton;
    public LinearLayout saturationButton;
    public LinearLayout portraitButton;
    public LinearLayout vignetteButton;

    public SeekBar seekBarMain; // main adjustment slider
    public SeekBar seekBarFirst;
    public SeekBar seekBarSecond;
    public SeekBar seekBarThird;

    public BubbleSeekBar beautySeekBar; // beauty level slider
    public BubbleSeekBar.OnBubbleSeekBarChangeListener beautyListener = new BeautySeekListener();

    public TextView titleView;
    /**
     * Set when the text or edit screen is opened and cleared in onResume, so several quick taps
     * open that screen only once.
     */
    public boolean editLaunched;

    public ArrayList<FrameItem> stickerItems; // sticker items of the first category

    public RelativeLayout mainLayout;
    public String imagePath;
    /**
     * Set from the "Camera" argument; when true, leaving through back deletes the file at
     * imagePath.
     */
    public boolean fromCamera = false;

    /**
     * Slider ranges used for these entries: index 0 up to 150, indices 1 and 2 up to 10 (contrast
     * is kept at 1 or more), and indices 3 and 5 up to 255.
     */
    public ArrayList<Integer> adjustValues; // [brightness, contrast, saturation, ...]
    /**
     * Three portrait parameters, each a 0–10 slider value that ProcessImageTask divides by 10, so
     * 7 becomes 0.7.
     */
    public ArrayList<Integer> portraitValues;
    /**
     * Each curve array holds two end points, (0,0) and (255,255), set in onCreate.
     */
    public CurvePoint[] curveMaster;
    public CurvePoint[] curveRed;
    public CurvePoint[] curveGreen;
    public CurvePoint[] curveBlue;
    /**
     * Each of these four-entry lists starts as [0, 0, 255, 255].
     */
    public ArrayList<Integer> shadowValues;
    public ArrayList<Integer> highlightValues;
    public ArrayList<Integer> effectValues;
    public ArrayList<Integer> sharpenValues;
    public VectorPath editState; // current editing state (bitmap, path, dimensions)
    public BitmapCapture imageManager;
    public Bitmap displayedBitmap; // bitmap currently shown on screen
    /**
     * Reassigned to the committed image when each slider drag ends, so every rebuild starts from
     * editState.bitmap and not from the previous preview.
     */
    public Bitmap baseBitmap; // source bitmap for the current adjustment
    /**
     * Panels write their preview here; the done button copies it into editState.bitmap for the
     * filter, scene, frame and sticker panels.
     */
    public Bitmap workingBitmap; // intermediate result while applying effects
    public int seekMode = 0; // 0=main slider, 1=first portrait slider
    public ImageView mainImageView; // main editor image view
    public RelativeLayout stickerLayer;
    public HorizontalScrollView bottomScroll; // bottom toolbar horizontal scroll layout
    public LinearLayout stickerPanel; // sticker picker
    public LinearLayout seekRow; // adjustment seekbar row
    public ProgressBar loadingBar;
    public View rootView;

    // Bottom toolbar buttons
    public LinearLayout sceneButton;
    public LinearLayout filterButton;
    public LinearLayout textButton;
    public LinearLayout beautyButton;
    public LinearLayout editButton;
    public LinearLayout stickersButton;
    public LinearLayout frameButton;
    public ImageView serverFramesButton;

    public StickerAdapter stickerAdapter; // sticker picker adapter
    public RecyclerView stickerRecycler; // sticker preview RecyclerView
    public RecyclerView stickerCategoryRecycler; // sticker categories RecyclerView
    public ItemSelectListener stickerListener = new StickerPickListener();

    public Integer[] lowFrameIds = {
            R.drawable.frame_low1, R.drawable.frame_low2, R.drawable.frame_low3,
            R.drawable.frame_low4, R.drawable.frame_low5, R.drawable.frame_low6,
            R.drawable.frame_low7, R.drawable.frame_low8, R.drawable.frame_low9,
            R.drawable.frame_low10
    }; // low-res frame drawable IDs
    public RecyclerView lowFramesRecycler;

    public Integer[] bigFrameIds = {
            R.drawable.frame_big1, R.drawable.frame_big2, R.drawable.frame_big3,
            R.drawable.frame_big4, R.drawable.frame_big5, R.drawable.frame_big6,
            R.drawable.frame_big7, R.drawable.frame_big8, R.drawable.frame_big9,
            R.drawable.frame_big10
    }; // big frame drawable IDs

    public ProcessImageTask processTask; // async image processing task
    /**
     * 1 brightness, 2 contrast, 3 saturation, 4 portrait, 6 vignette; ProcessImageTask handles any
     * value other than 1–4 as vignette.
     */
    public int adjustMode; // which adjustment category is active
    /**
     * Arrays.asList wraps lowFrameIds as a fixed-size list backed by the array, so a position in
     * the frame adapter is also an index into bigFrameIds.
     */
    public List<Integer> lowFrameList; // list view of the low-res frame IDs
    public int screenWidth;
    public int screenHeight;
    /**
     * Copied from MainActivity.pendingImagePath in onCreate and set to null on the first onResume.
     */
    public String pendingPath;

    /**
     * Placed stickers in order; a sticker that gets focus is moved to the end.
     */
    public ArrayList<View> stickerViews; // placed sticker views
    public StickerView activeSticker; // currently selected sticker

    public FrameAdapter frameAdapter; // low-res frame picker adapter
    public ImageView backButton;
    /**
     * Loaded from editState.path on the first compare press and reused until it is recycled.
     */
    public Bitmap compareBitmap; // unedited copy for the compare button

    public MagicImageView magicImageView; // GL surface for filters/beauty


    // ── onCreate ────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The screen size becomes editState's width and height, which bound every loadBitmap call
        // that reads the image from its path.
        DisplayMetrics metrics = ScreenHelper.getInstance().getDisplayMetrics(getActivity());
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        lowFrameList = Arrays.asList(lowFrameIds); // convert typed array to list

        imageManager = BitmapCapture.getInstance();
        pendingPath = MainActivity.pendingImagePath;

        // load image path from arguments
        Bundle arguments = getArguments();
        // Only the first path in "selected_images" is edited; without that argument imagePath
        // stays null.
        if (arguments != null && arguments.containsKey("selected_images"))
        {
            ArrayList<String> paths = arguments.getStringArrayList("selected_images");
            imagePath = paths.get(0);
            Log.e("CALL", "GalleryActivity.SELECTED_IMAGES1 :- " + imagePath);
        }

        // check if arrived from camera
        if (arguments != null && arguments.containsKey("Camera"))
        {
            fromCamera = arguments.getBoolean("Camera", false);
        } else {
            fromCamera = false;
        }

        // The sticker picker shows the items of the first category in the collage template data,
        // loaded once here.
        stickerItems = CollageTemplates.getInstance().loadFrames(getActivity()).categories.get(0).items; // first category sticker items

        // initialize editState covering full screen
        editState = new VectorPath(0.0f, 0.0f, screenWidth, screenHeight,
                false, null);
        // This width and height are passed to loadBitmap whenever the image is read again from
        // editState.path: here, and in the compare, beauty and filter code.
        editState.width = screenWidth;
        editState.height = screenHeight;

        // adjustValues: [0]=0, [1]=1(contrast), [2]=1(saturation), [3..5]=0
        Integer one = 1;
        Integer zero = 0;
        // Six slots for the scene values. These defaults must match resetAdjustments, so that
        // cancelling the scene panel returns to the same starting point.
        ArrayList<Integer> adj = new ArrayList<Integer>(Collections.nCopies(6, zero));
        adjustValues = adj;
        adj.set(1, one); // contrast default = 1
        adjustValues.set(2, one); // saturation default = 1

        // The three portrait parameters start at 0, the low end of their 0–10 sliders.
        portraitValues = new ArrayList<Integer>(Collections.nCopies(3, zero));

        // Shadow, highlight, effect and sharpen each hold four values, with the last two starting
        // at 255.
        ArrayList<Integer> shadow = new ArrayList<Integer>(Collections.nCopies(4, zero));
        shadowValues = shadow;
        shadow.set(2, 255);
        shadow.set(3, 255);

        ArrayList<Integer> highlight = new ArrayList<Integer>(Collections.nCopies(4, zero));
        highlightValues = highlight;
        highlight.set(2, 255);
        highlight.set(3, 255);

        ArrayList<Integer> effect = new ArrayList<Integer>(Collections.nCopies(4, zero));
        effectValues = effect;
        effect.set(2, 255);
        effect.set(3, 255);

        ArrayList<Integer> sharpen = new ArrayList<Integer>(Collections.nCopies(4, zero));
        sharpenValues = sharpen;
        sharpen.set(2, 255);
        sharpen.set(3, 255);

        // Each of the four tone curves (master, red, green, blue) starts with only its two end
        // points at the ends of the 0–255 range.
        CurvePoint[] master = new CurvePoint[2];
        curveMaster = master;
        master[0] = new CurvePoint(0.0f, 0.0f);
        master[1] = new CurvePoint(255.0f, 255.0f);

        CurvePoint[] red = new CurvePoint[2];
        curveRed = red;
        red[0] = new CurvePoint(0.0f, 0.0f);
        red[1] = new CurvePoint(255.0f, 255.0f);

        CurvePoint[] green = new CurvePoint[2];
        curveGreen = green;
        green[0] = new CurvePoint(0.0f, 0.0f);
        green[1] = new CurvePoint(255.0f, 255.0f);

        CurvePoint[] blue = new CurvePoint[2];
        curveBlue = blue;
        blue[0] = new CurvePoint(0.0f, 0.0f);
        blue[1] = new CurvePoint(255.0f, 255.0f);

        // Starts empty; addSticker appends to it and the remove callback takes stickers out.
        stickerViews = new ArrayList<View>();
    }

    // ── onCreateView ─────────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.pro_edit, container, false);
        // Binding runs before the lookups below, and every view this class uses is still fetched
        // with findViewById.
        ButterKnife.bind(this, rootView);

        // Scene adjustment panel views
        scenePanel = rootView.findViewById(R.id.scenelayout);
        brightnessButton = rootView.findViewById(R.id.brightness);
        contrastButton = rootView.findViewById(R.id.contrast);
        saturationButton = rootView.findViewById(R.id.saturation);
        portraitButton = rootView.findViewById(R.id.portrait);
        vignetteButton = rootView.findViewById(R.id.vignette);
        seekBarMain = rootView.findViewById(R.id.seekbarScene);
        seekBarFirst = rootView.findViewById(R.id.seekbar1);
        seekBarSecond = rootView.findViewById(R.id.seekbar2);
        seekBarThird = rootView.findViewById(R.id.seekbar3);

        // initially hide extra seekbars
        seekBarFirst.setVisibility(View.GONE);
        seekBarSecond.setVisibility(View.GONE);
        seekBarThird.setVisibility(View.GONE);

        // wire scene button clicks
        brightnessButton.setOnClickListener(this);
        contrastButton.setOnClickListener(this);
        saturationButton.setOnClickListener(this);
        portraitButton.setOnClickListener(this);
        vignetteButton.setOnClickListener(this);
        // The main slider serves brightness, contrast, saturation, vignette and portrait strength,
        // switched by adjustMode; the three extra sliders set the portrait parameters.
        seekBarMain.setOnSeekBarChangeListener(new SceneSeekListener());
        seekBarFirst.setOnSeekBarChangeListener(new PortraitSeekListener());
        seekBarSecond.setOnSeekBarChangeListener(new SeekSecondListener(this));
        seekBarThird.setOnSeekBarChangeListener(new SeekThirdListener(this));

        // filter recycler and GL image view
        filterRecycler = rootView.findViewById(R.id.rvFilters);
        magicImageView = rootView.findViewById(R.id.magicImageView);
        compareButton = rootView.findViewById(R.id.imgCompare);
        mainLayout = rootView.findViewById(R.id.mainlayout);

        // load the banner ad
        try {
            // The banner is loaded inside try/catch, so a failure there does not stop the editor
            // from building its view.
            loadBannerAd((FrameLayout) rootView.findViewById(R.id.adContainer));
        } catch (Exception ignored) {}

        // title
        titleView = rootView.findViewById(R.id.activity_title);
        titleView.setText("Photo Editor");

        // The first visible panel in this order decides what done commits: beauty, filter, scene,
        // low frames, stickers. With none of them open, done saves the image.
        View applyButton = rootView.findViewById(R.id.done_effect);
        applyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (beautySeekBar.getVisibility() == View.VISIBLE) // beauty mode
                {
                    // The beauty result is read straight from the GL view, not from workingBitmap.
                    editState.bitmap = magicImageView.getBitmap();
                    editState.edited = true;
                    setMainBitmap(editState.bitmap);
                    beautySeekBar.setVisibility(View.GONE);
                    seekRow.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                } else if (filterRecycler.getVisibility() == View.VISIBLE) // filter mode
                {
                    // workingBitmap holds the filtered image from FilterResultCallback, or the
                    // unfiltered base when the saved filter was picked again.
                    editState.bitmap = workingBitmap;
                    editState.edited = true;
                    setMainBitmap(editState.bitmap);
                    filterRecycler.setVisibility(View.GONE);
                    seekRow.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                } else if (scenePanel.getVisibility() == View.VISIBLE) // scene mode
                {
                    editState.bitmap = workingBitmap;
                    editState.edited = true;
                    setMainBitmap(editState.bitmap);
                    scenePanel.setVisibility(View.GONE);
                    seekRow.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    // The committed image now holds the adjustments, so the stored values start
                    // again from neutral and are not applied a second time.
                    resetAdjustments();
                } else if (lowFramesRecycler.getVisibility() == View.VISIBLE) // low frame mode
                {
                    // The framed copy from onFrameSelected is committed; if no frame was picked,
                    // workingBitmap is still the committed image that the frame button put there.
                    editState.bitmap = workingBitmap;
                    editState.edited = true;
                    setMainBitmap(editState.bitmap);
                    scenePanel.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    seekRow.setVisibility(View.GONE);
                } else if (stickerPanel.getVisibility() == View.VISIBLE) // sticker mode
                {
                    if (stickerViews.size() > 0) {
                        activeSticker.setInEdit(false); // deselect sticker before capture
                    }
                    // Drawing mainLayout captures the image view and the sticker layer together,
                    // so the stickers become pixels at the layout's on-screen size.
                    workingBitmap = Bitmap.createBitmap( // capture mainLayout as bitmap
                            mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(workingBitmap);
                    mainLayout.draw(canvas);
                    // The sticker views are removed once drawn in, because the committed image
                    // already shows them.
                    stickerLayer.removeAllViews();
                    editState.bitmap = workingBitmap;
                    editState.edited = true;
                    setMainBitmap(editState.bitmap);
                    scenePanel.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    seekRow.setVisibility(View.GONE);
                } else {
                    if (stickerViews.size() > 0) {
                        activeSticker.setInEdit(false);
                    }
                    // save final result and open the result screen
                    String savedPath = imageManager.saveImage(editState.bitmap, null);
                    Context context = getActivity();
                    if (savedPath != null) {
                        // let the media scanner pick up the saved file
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(new File(savedPath)));
                        context.sendBroadcast(scanIntent);
                        App app = (App) getActivity();
                        app.openFragment(ResultFragment.class.getName(), ResultFragment.newInstance(savedPath));
                    }
                    // Returning here leaves the bottom toolbar as it is, since no panel was open.
                    ProEditFragment.this.refreshEditState();
                    return;
                }
                // after a panel is applied, show main bottom toolbar
                bottomScroll.setVisibility(View.VISIBLE);
                lowFramesRecycler.setVisibility(View.GONE);
                // Refitting after each commit keeps the layouts matched to the committed bitmap,
                // whose size can change, for example after a sticker capture at layout size.
                ProEditFragment.this.refreshEditState();
            }
        });

        backButton = rootView.findViewById(R.id.btn_home_back);
        backButton.setImageResource(R.drawable.back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The back arrow goes through the activity's back handling instead of calling
                // handleBackPress directly.
                ProEditFragment.this.getActivity().onBackPressed();
            }
        });

        bottomScroll = rootView.findViewById(R.id.bottomlayout);
        seekRow = rootView.findViewById(R.id.seeklay);
        loadingBar = rootView.findViewById(R.id.progressBar);
        mainImageView = rootView.findViewById(R.id.mainimageview);
        stickerLayer = rootView.findViewById(R.id.stickertext);
        stickerPanel = rootView.findViewById(R.id.rvFramesCont);
        serverFramesButton = rootView.findViewById(R.id.btnServerFrames);
        stickerRecycler = rootView.findViewById(R.id.rvFrames);
        stickerCategoryRecycler = rootView.findViewById(R.id.rvFramesCategory);

        sceneButton = rootView.findViewById(R.id.scene);
        filterButton = rootView.findViewById(R.id.filter);
        textButton = rootView.findViewById(R.id.text);
        beautyButton = rootView.findViewById(R.id.beauty);
        editButton = rootView.findViewById(R.id.edit);
        stickersButton = rootView.findViewById(R.id.stickers);
        frameButton = rootView.findViewById(R.id.frame);
        lowFramesRecycler = rootView.findViewById(R.id.framelayout);

        beautySeekBar = rootView.findViewById(R.id.fragment_beauty_skin_seekbar);
        beautySeekBar.setOnBubbleSeekBarChangeListener(beautyListener);

        // setup layout managers for all recyclers
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Context ctx = getActivity();
        stickerCategoryRecycler.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));

        // The adapter lists lowFrameList and reports each pick to onFrameSelected through this
        // fragment.
        frameAdapter = new FrameAdapter(getActivity(), lowFrameList);
        frameAdapter.listener = this;
        lowFramesRecycler.setAdapter(frameAdapter);
        lowFramesRecycler.setLayoutManager(frameLayoutManager);

        // wire all bottom toolbar button clicks
        sceneButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        stickersButton.setOnClickListener(this);
        serverFramesButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);

        // set up editState with image view and load bitmap
        editState.path = imagePath;
        // The same VectorPath object carries the path, the view and the bitmap; the text and edit
        // screens receive it through App.currentState.
        editState.imageView = mainImageView;
        // The loaded image is both the committed image and the first adjustment base, so the two
        // fields start out as one object.
        Bitmap loaded = BitmapCapture.getInstance().loadBitmap(imagePath, editState.width, editState.height);
        baseBitmap = loaded;
        editState.bitmap = loaded;

        // fitLayoutsToImage reads editState.bitmap, so it must run after the bitmap is loaded.
        fitLayoutsToImage();
        setMainBitmap(editState.bitmap);

        // Brightness mode here uses the same max and stored value as a tap on the brightness
        // button.
        adjustMode = 1; // default to brightness
        seekBarMain.setMax(150); // brightness range 0-150
        seekBarMain.setProgress(adjustValues.get(0));
        // Any touch on the image deselects the active sticker (see EditAreaTouchListener).
        mainImageView.setOnTouchListener(new EditAreaTouchListener());

        return rootView;
    }

    // ── onViewCreated ────────────────────────────────────────────────────────

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Because the global filter starts as NONE, picking NONE first does nothing:
        // FilterPickListener ignores a pick that equals the current filter.
        FilterParams.current = MagicFilterType.NONE;
        filterRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // populate filter list
        FilterAdapter adapter = new FilterAdapter(getActivity(), FilterList.filterTypes);
        filterRecycler.setAdapter(adapter);
        // Filter picks go to FilterPickListener through the adapter's listener field.
        adapter.listener = filterListener;

        // compare button: hold to show original image
        compareButton.setOnTouchListener(new CompareTouchListener());
    }

    // ── Fragment lifecycle ────────────────────────────────────────────────────

    @Override
    public void onResume()
    {
        super.onResume();
        // Clearing the flag lets the text and edit buttons open their screens again after the user
        // comes back.
        editLaunched = false;
        // The sticker adapter is created only once and is attached again only if the recycler does
        // not already hold it.
        if (stickerAdapter == null) {
            stickerAdapter = new StickerAdapter(getActivity(), stickerItems, stickerListener);
        }
        if (stickerRecycler.getAdapter() != stickerAdapter) {
            stickerRecycler.setAdapter(stickerAdapter);
        }
        // A new engine builder is bound to magicImageView on every resume.
        filterHelper = new MagicEngine.Builder();
        filterHelper.build(magicImageView);
        // After a pause, the filter remembered when the filter panel opened becomes the current
        // filter again.
        if (savedFilter != null) {
            FilterParams.current = savedFilter;
        }
        if (pendingPath != null) {
            pendingPath = null;
        }
    }

    @Override
    public void onPause()
    {
        // Ad listeners are removed on pause; onDestroy releases the ads themselves.
        if (altInterstitialAd != null) {
            altInterstitialAd.setAdListener(null);
        }
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
        }
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // The ads are released before the superclass teardown, each after a null check.
        if (altInterstitialAd != null) {
            altInterstitialAd.setAdListener(null);
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (altNativeAd != null) {
            altNativeAd.destroy();
        }
        if (extraNativeAd != null) {
            extraNativeAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // The shared render view in MagicParams is released only when it is a MagicImageView.
        if (MagicEngine.getInstance() != null) {
            MagicBaseView renderView = MagicParams.magicBaseView;
            if (renderView instanceof MagicImageView) {
                ((MagicImageView) renderView).release();
            }
        }
        // A slider task that is still running reads the bitmaps and the value lists below, so
        // they are left to the garbage collector instead.
        if (processTask != null && processTask.getStatus() != AsyncTask.Status.FINISHED) {
            processTask.cancel(true);
            return;
        }
        // releaseBitmaps also cancels processTask and recycles the base, working and committed
        // bitmaps.
        releaseBitmaps();

        // Each list is cleared and set to null only if it still has entries.
        if (!portraitValues.isEmpty()) {
            portraitValues.clear();
            portraitValues = null;
        }
        if (!shadowValues.isEmpty()) {
            shadowValues.clear();
            shadowValues = null;
        }
        if (!effectValues.isEmpty()) {
            effectValues.clear();
            effectValues = null;
        }
        if (!highlightValues.isEmpty()) {
            highlightValues.clear();
            highlightValues = null;
        }
        if (!sharpenValues.isEmpty()) {
            sharpenValues.clear();
            sharpenValues = null;
        }
        if (!adjustValues.isEmpty()) {
            adjustValues.clear();
            adjustValues = null;
        }
    }

    // ── addSticker ───────────────────────────────────────────────────────────

    public void addSticker(String path) {
        // The new sticker fills the sticker layer and becomes the only sticker in edit mode.
        final StickerView sticker = new StickerView(getActivity());
        // A source made only of digits is used as a drawable resource id; any other source is used
        // as a file path.
        if (TextUtils.isDigitsOnly(path)) {
            sticker.setImageResource(Integer.parseInt(path));
        } else {
            sticker.setImagePath(path);
        }
        sticker.setOperationListener(new StickerView.OperationListener()
        {
            @Override
            public void onStickerFocused(StickerView sv)
            {
                // Focus moves the sticker to the end of stickerViews: with [A, B, C] and A
                // focused, the list becomes [B, C, A]. Only the list is reordered here.
                int index = stickerViews.indexOf(sv);
                if (index != stickerViews.size() - 1) {
                    stickerViews.add(stickerViews.remove(index)); // bring to front
                }
            }

            @Override
            public void onStickerSelected(StickerView sv)
            {
                // Only one sticker is in edit mode at a time: the old one is switched off before
                // the new one is switched on.
                activeSticker.setInEdit(false); // deselect previous
                activeSticker = sv;
                sv.setInEdit(true);
            }

            @Override
            public void onStickerRemoved()
            {
                // Removal takes the sticker out of both the list and the layer, so the two stay in
                // step.
                stickerViews.remove(sticker);
                stickerLayer.removeView(sticker);
            }
        });

        stickerLayer.addView(sticker,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)); // fill parent
        stickerViews.add(sticker);
        // A previously active sticker leaves edit mode, so only the new sticker shows as selected.
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = sticker;
        sticker.setInEdit(true);
    }

    // ── handleBackPress ──────────────────────────────────────────────────────

    public void handleBackPress(boolean finish) {
        // Back closes the open tool in this order, and the closing branches show editState.bitmap
        // again, so any uncommitted preview is dropped.
        if (beautySeekBar.getVisibility() == View.VISIBLE) { // beauty panel visible
            setMainBitmap(editState.bitmap);
            beautySeekBar.setVisibility(View.GONE);
        } else if (filterRecycler.getVisibility() == View.VISIBLE) { // filter panel visible
            // Restoring savedFilter undoes any filter tried while the panel was open.
            FilterParams.current = savedFilter; // restore the filter saved on opening

            // find position of the saved filter in the list
            int selectedPos = 0;
            // Looks up savedFilter in the filter list so the adapter highlights it; if it is not
            // found, position 0 is selected.
            for (int fi = 0; fi < FilterList.filterTypes.length; fi++) {
                if (savedFilter == FilterList.filterTypes[fi]) {
                    selectedPos = fi;
                    break;
                }
            }
            ((FilterAdapter) filterRecycler.getAdapter()).selectPosition(selectedPos);
            setMainBitmap(editState.bitmap);
            filterRecycler.setVisibility(View.GONE);
        } else if (seekRow.getVisibility() == View.VISIBLE) { // adjustment seekbar visible
            // With a scene slider open, the first back only hides the slider row and the scene
            // panel stays open; a second back reaches the next branch.
            seekRow.setVisibility(View.GONE);
            return;
        } else if (scenePanel.getVisibility() == View.VISIBLE) { // scene panel visible
            // resetAdjustments sets all scene values back to their defaults, shows the committed
            // image and hides the panel, so slider work that was not applied is dropped.
            resetAdjustments();
            return;
        } else if (lowFramesRecycler.getVisibility() == View.VISIBLE) { // low frame panel visible
            setMainBitmap(editState.bitmap);
            lowFramesRecycler.setVisibility(View.GONE);
        } else if (stickerPanel.getVisibility() == View.VISIBLE) { // sticker panel visible
            stickerLayer.removeAllViews(); // discard any unbaked stickers
            setMainBitmap(editState.bitmap);
            stickerPanel.setVisibility(View.GONE);
        } else {
            // With no tool open, back leaves the editor, and an image that came from the camera is
            // deleted from disk first.
            if (fromCamera) { // if from camera, delete the captured image
                File temp = new File(imagePath);
                if (temp.exists()) {
                    temp.delete();
                }
                CameraActivity.launchState = 2;
            }
            // The activity is finished only when the caller asks for it, but the slide transition
            // is set in both cases.
            if (finish) {
                getActivity().finish();
            }
            getActivity().overridePendingTransition(
                    R.anim.slide_in_left, R.anim.slide_out_left); // transition animation
            return;
        }
        // Reached only by branches that closed a panel; the seek-row and scene branches return
        // before it.
        bottomScroll.setVisibility(View.VISIBLE); // restore bottom toolbar
    }

    // ── onClick ──────────────────────────────────────────────────────────────

    @Override
    public void onClick(View v)
    {
        // Tool buttons open one panel and hide the bottom bar; scene buttons choose adjustMode and
        // set the slider range before its progress.
        switch (v.getId()) {

            case R.id.scene:
                workingBitmap = editState.bitmap; // apply without a change commits the image as it is
                scenePanel.setVisibility(View.VISIBLE); // show scene panel
                lowFramesRecycler.setVisibility(View.GONE);
                bottomScroll.setVisibility(View.INVISIBLE);
                seekRow.setVisibility(View.VISIBLE);
                stickerPanel.setVisibility(View.GONE);
                break;

            case R.id.filter:
                // save current filter for handleBackPress
                savedFilter = FilterParams.current;

                bottomScroll.setVisibility(View.INVISIBLE);
                filterRecycler.setVisibility(View.VISIBLE);
                workingBitmap = editState.bitmap; // seed working bitmap for preview
                break;

            case R.id.text:
                // editLaunched blocks a second open until onResume clears it.
                if (!editLaunched) {
                    editLaunched = true;
                    // The editor works on this same editState object, and onActivityResult then
                    // marks it as edited.
                    App.currentState = editState; // pass state to next fragment
                    App app = (App) getActivity();
                    app.openFragmentForResult(TextEditorFragment.class.getName(), null, 101);
                }
                // The view is refitted to the committed image right away, and again in
                // onActivityResult.
                refreshEditState();
                break;

            case R.id.beauty:
                try {
                    // The GL view is released before a new image is set. Beauty then starts from
                    // the committed image, or from a fresh load of the file if nothing has been
                    // committed yet.
                    magicImageView.release();
                    // reload image and feed to GL thread
                    if (editState.edited && editState.bitmap != null) {
                        magicImageView.setImageBitmap(editState.bitmap);
                    } else {
                        magicImageView.setImageBitmap(imageManager.loadBitmap(
                                editState.path, editState.width, editState.height));
                    }
                    // BeautifyInitRunnable reads the GL view's stored pixel buffer on its own
                    // thread and only logs if that buffer is null.
                    new Thread(new BeautifyInitRunnable()).start(); // init beauty processing
                    bottomScroll.setVisibility(View.INVISIBLE);
                    beautySeekBar.setVisibility(View.VISIBLE);
                    workingBitmap = editState.bitmap;
                } catch (Exception e) {
                    // A failure is only printed; any panel changes after the failing call do not
                    // happen.
                    e.printStackTrace();
                }
                break;

            case R.id.edit:
                if (!editLaunched) {
                    editLaunched = true;
                    App.currentState = editState;
                    App app = (App) getActivity();
                    app.openFragmentForResult(ImageEditFragment.class.getName(), null, 101);
                }
                refreshEditState();
                break;

            case R.id.stickers:
                // Stickers are placed while this panel is open and drawn into the image by the
                // done button.
                scenePanel.setVisibility(View.GONE);
                lowFramesRecycler.setVisibility(View.GONE);
                bottomScroll.setVisibility(View.INVISIBLE);
                seekRow.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.VISIBLE);
                break;

            case R.id.frame:
                workingBitmap = editState.bitmap; // apply without a frame commits the image as it is
                scenePanel.setVisibility(View.GONE);
                lowFramesRecycler.setVisibility(View.VISIBLE);
                bottomScroll.setVisibility(View.INVISIBLE);
                seekRow.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;

            case R.id.brightness:
                adjustMode = 1; // brightness mode
                hideSeekBars();
                seekRow.setVisibility(View.VISIBLE);
                // The max is set before the progress, because a stored value above the old max
                // would be clamped: brightness 120 set while contrast's max of 10 is in force
                // would show as 10.
                seekBarMain.setMax(150);
                seekBarMain.setProgress(adjustValues.get(0));
                break;

            case R.id.contrast:
                adjustMode = 2; // contrast mode
                hideSeekBars();
                seekRow.setVisibility(View.VISIBLE);
                // Contrast and saturation use 0–10 sliders; SceneSeekListener raises a contrast of
                // 0 to 1.
                seekBarMain.setMax(10);
                seekBarMain.setProgress(adjustValues.get(1));
                break;

            case R.id.saturation:
                adjustMode = 3; // saturation mode
                hideSeekBars();
                seekRow.setVisibility(View.VISIBLE);
                seekBarMain.setMax(10);
                seekBarMain.setProgress(adjustValues.get(2));
                break;

            case R.id.portrait:
                adjustMode = 4; // portrait mode
                // Portrait shows all four sliders: the main one sets the overlay strength in
                // adjustValues[3], and the three extra ones set portraitValues.
                seekBarFirst.setVisibility(View.VISIBLE);
                seekBarSecond.setVisibility(View.VISIBLE);
                seekBarThird.setVisibility(View.VISIBLE);
                seekRow.setVisibility(View.VISIBLE);
                seekBarMain.setMax(255); // higher range for portrait
                seekBarMain.setProgress(adjustValues.get(3));
                seekBarFirst.setMax(10);
                seekBarFirst.setProgress(portraitValues.get(0));
                seekBarSecond.setMax(10);
                seekBarSecond.setProgress(portraitValues.get(1));
                seekBarThird.setMax(10);
                seekBarThird.setProgress(portraitValues.get(2));
                break;

            case R.id.vignette:
                adjustMode = 6; // vignette mode
                hideSeekBars();
                seekRow.setVisibility(View.VISIBLE);
                // The 0–255 value is used directly as the paint alpha in applyVignette.
                seekBarMain.setMax(255);
                seekBarMain.setProgress(adjustValues.get(5));
                break;
        }
    }

    // ── Image loading / layout helpers ───────────────────────────────────────

    public final void fitLayoutsToImage() {
        // Fits the image to the screen width, then shrinks it to the available height if it is too
        // tall, keeping the aspect ratio.
        FragmentActivity activity = getActivity();
        float imgWidth = editState.bitmap.getWidth();
        float imgHeight = editState.bitmap.getHeight();
        ScreenHelper sh = ScreenHelper.getInstance();
        DisplayMetrics metrics = sh.getDisplayMetrics(activity);
        int statusBarH = sh.getStatusBarHeight(activity);
        float screenW = metrics.widthPixels;
        float ratio = imgWidth / imgHeight; // image aspect ratio
        float scaledW = screenW;
        float scaledH = scaledW / ratio; // height at full screen width
        int availableH = metrics.heightPixels - statusBarH * 3;
        // Example: a 1000×2000 image on a 1080×1920 screen with a 60 px status bar gives ratio 0.5
        // and scaledH 2160; the available height is 1920 − 180 = 1740, so the size becomes
        // 870×1740.
        if (scaledH > availableH) { // image taller than available space
            scaledW = availableH * ratio; // scale to available height
            scaledH = availableH;
        }
        Point layoutSize = new Point((int) scaledW, (int) scaledH);

        // The frame layout, image view and sticker layer all get the same size, so stickers line
        // up with the image and the done-button capture of mainLayout matches what is shown.
        RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        mlp.height = layoutSize.y;
        mlp.width = layoutSize.x;
        RelativeLayout.LayoutParams ilp = (RelativeLayout.LayoutParams) mainImageView.getLayoutParams();
        ilp.height = layoutSize.y;
        ilp.width = layoutSize.x;
        RelativeLayout.LayoutParams slp = (RelativeLayout.LayoutParams) stickerLayer.getLayoutParams();
        slp.height = layoutSize.y;
        slp.width = layoutSize.x;
        mainLayout.setLayoutParams(mlp);
        mainImageView.setLayoutParams(ilp);
        stickerLayer.setLayoutParams(slp);
    }

    // ── Frames and returns from the editors it opens ─────────────────────────

    // a picked low frame puts the matching big frame over the committed image
    @Override
    public void onFrameSelected(int position) {
        // position indexes bigFrameIds; this works because the adapter's list, lowFrameList, has
        // the same ten entries in the same order.
        Bitmap frame = BitmapFactory.decodeResource(getResources(), bigFrameIds[position]);
        // Drawing on a mutable copy leaves the committed bitmap untouched until done. Picking
        // another frame starts again from the committed image, not from the previous frame.
        workingBitmap = editState.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The frame is stretched to the image's exact size, so its own aspect ratio is not kept.
        frame = Bitmap.createScaledBitmap(frame, workingBitmap.getWidth(), workingBitmap.getHeight(), true); // fit to image
        new Canvas(workingBitmap).drawBitmap(frame, 0.0f, 0.0f, null);
        setMainBitmap(workingBitmap);
    }

    // shows the committed image again, fitted anew (an editor may have changed its size)
    public void refreshEditState() {
        fitLayoutsToImage();
        setMainBitmap(editState.bitmap);
    }

    // the text and edit screens hand the image back through App.currentState
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code both editors are opened with. Only a successful result marks the
        // image as edited, which makes the filter and beauty tools start from editState.bitmap
        // instead of reloading the file.
        if (requestCode == 101 && resultCode == android.app.Activity.RESULT_OK) {
            editState.edited = true;
            refreshEditState();
        }
    }

    // ── setMainBitmap ────────────────────────────────────────────────────────

    public final void setMainBitmap(Bitmap bmp) {
        // Keeps displayedBitmap equal to what the view shows; the compare button puts it back on
        // release.
        mainImageView.setImageBitmap(bmp);
        displayedBitmap = bmp;
    }

    public final void hideSeekBars() {
        // Called by the single-slider modes so that only seekBarMain stays visible.
        seekBarFirst.setVisibility(View.GONE);
        seekBarSecond.setVisibility(View.GONE);
        seekBarThird.setVisibility(View.GONE);
    }

    // ── releaseBitmaps ───────────────────────────────────────────────────────

    public final void releaseBitmaps() {
        // The task is cancelled before any bitmap is recycled.
        if (processTask != null) {
            processTask.cancel(true); // cancel pending async task
        }
        // The isRecycled checks also cover the case where baseBitmap, workingBitmap and
        // editState.bitmap are the same object, so that bitmap is recycled only once.
        if (baseBitmap != null && !baseBitmap.isRecycled()) {
            baseBitmap.recycle();
            baseBitmap = null;
        }
        if (workingBitmap != null && !workingBitmap.isRecycled()) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        if (editState.bitmap != null && !editState.bitmap.isRecycled()) {
            editState.bitmap.recycle(); // recycle main image bitmap
            editState.bitmap = null;
        }
    }

    // ── resetAdjustments ─────────────────────────────────────────────────────

    public final void resetAdjustments() {
        // Restores the onCreate defaults: brightness 0, contrast and saturation 1, the other scene
        // slots 0, and all portrait parameters 0.
        adjustValues.set(0, 0); // brightness = 0
        Integer one = 1;
        adjustValues.set(1, one); // contrast = 1
        adjustValues.set(2, one); // saturation = 1
        Integer zero = 0;
        adjustValues.set(3, zero);
        adjustValues.set(4, zero);
        adjustValues.set(5, zero);
        portraitValues.set(0, zero);
        portraitValues.set(1, zero);
        portraitValues.set(2, zero);
        // Showing the committed image drops the preview; workingBitmap itself is not changed.
        setMainBitmap(editState.bitmap);
        scenePanel.setVisibility(View.GONE);
        bottomScroll.setVisibility(View.VISIBLE);
    }

    // ── Inner classes ────────────────────────────────────────────────────────

    // SeekBar listener for the main adjustment slider
    public class SceneSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Work starts only when a drag ends, so one task runs per drag. Each run rebuilds from
            // the committed image with the stored values, so brightness moved 0 → 80 → 40 ends at
            // 40, not at 80 and 40 applied on top of each other.
            baseBitmap = editState.bitmap; // snapshot before changes
            seekMode = 0;
            // contrast is kept at 1 or above
            if (adjustMode == 2 && seekBar.getProgress() == 0) {
                // Example: dragging contrast to 0 moves the slider to 1, and the task receives 1.
                seekBar.setProgress(1);
            }
            // The value lists are passed as the same objects, and the task writes the new slider
            // value back into them.
            processTask = new ProcessImageTask(getActivity(), seekBar.getProgress(),
                    adjustMode, seekMode, adjustValues, portraitValues);
            processTask.execute(new Void[0]);
        }
    }

    // SeekBar listener for the first portrait parameter
    public class PortraitSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            baseBitmap = editState.bitmap;
            seekMode = 1;
            // A task starts only in portrait mode; in other modes the drag still sets baseBitmap
            // and seekMode.
            if (adjustMode == 4) {
                processTask = new ProcessImageTask(getActivity(), seekBar.getProgress(),
                        adjustMode, seekMode, adjustValues, portraitValues);
                processTask.execute(new Void[0]);
            }
        }
    }

    // BubbleSeekBar listener for beauty level
    public class BeautySeekListener implements BubbleSeekBar.OnBubbleSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // apply the beauty level in a background thread
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Slider progress is divided by 10 and then truncated, e.g. 35 → 3.5 → 3.
                    float level = seekBar.getProgress() / 10.0f;
                    if (level < 0.0f) {
                        level = 0.0f; // clamp
                    }
                    // The beauty level is set off the UI thread; the result is read from the GL
                    // view on the UI thread.
                    MagicEngine.getInstance().setBeautyLevel((int) level);

                    // display result on UI thread
                    ProEditFragment.this.getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            setMainBitmap(magicImageView.getBitmap());
                        }
                    });
                }
            }).start();
        }
    }

    // adds the picked sticker item to the image
    public class StickerPickListener implements ItemSelectListener {
        @Override
        public void onSelected(Object item)
        {
            try {
                // The item's source is either a resource id string or a path (see addSticker);
                // errors are only printed.
                addSticker(((FrameItem) item).source);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // hold-to-compare touch listener
    public class CompareTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Returning true on ACTION_DOWN is what lets this view receive the later ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) { // finger down: show original
                compareButton.setActivated(true);
                if (compareBitmap == null || compareBitmap.isRecycled()) {
                    // The original is loaded from the file path, so compare shows the image as it
                    // was before any edit, not the last committed image.
                    compareBitmap = imageManager.loadBitmap(editState.path, editState.width, editState.height);
                }
                editState.imageView.setImageBitmap(compareBitmap);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) { // finger up: restore edited
                compareButton.setActivated(false);
                // If the shown bitmap has been recycled, the original stays on screen.
                if (displayedBitmap == null || displayedBitmap.isRecycled()) {
                    return true;
                }
                editState.imageView.setImageBitmap(displayedBitmap);
            }
            return true; // consume all touch events
        }
    }

    // consume touch on edit area
    public class EditAreaTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Any touch, including a move, deselects the active sticker, and returning true
            // consumes the event.
            if (stickerViews != null && stickerViews.size() > 0) {
                activeSticker.setInEdit(false); // deselect sticker on canvas tap
            }
            return true;
        }
    }

    // ── Filter listener ──────────────────────────────────────────────────────

    public class FilterPickListener implements FilterAdapter.Listener
    {
        @Override
        public void onFilterSelected(MagicFilterType filterType)
        {
            // Picking the filter that is already current does nothing.
            if (FilterParams.current != filterType) { // only process if changed
                // load base bitmap
                VectorPath state = editState;
                // The filter works on the committed image once something has been committed, and
                // otherwise on a fresh load of the file.
                baseBitmap = state.edited ? state.bitmap : imageManager.loadBitmap(state.path, state.width, state.height);
                magicImageView.setImageBitmap(baseBitmap);
                // The filter is set on the shared render view held in MagicParams.
                MagicParams.magicBaseView.setFilter(filterType); // update GL filter
                if (savedFilter != filterType) { // filter differs from the saved one
                    // The capture is queued on the GL view, so the filtered bitmap arrives later,
                    // on another thread, through FilterResultCallback.
                    magicImageView.queueEvent(new CaptureEvent(magicImageView, new FilterResultCallback()));
                } else {
                    // Picking again the filter that was current when the panel opened shows the
                    // base image, with no capture.
                    workingBitmap = baseBitmap;
                    mainImageView.setImageBitmap(workingBitmap);
                    displayedBitmap = workingBitmap;
                }
            }
        }

        // callback to receive GL-rendered filtered bitmap
        public class FilterResultCallback implements ResultListener {
            @Override
            public void onResult(Object result) {
                // This runs off the UI thread, so showing the result is posted to the UI thread.
                workingBitmap = (Bitmap) result;
                // show on UI thread
                getActivity().runOnUiThread(new DisplayFilterRunnable());
            }

            public class DisplayFilterRunnable implements Runnable {
                @Override
                public void run() {
                    setMainBitmap(workingBitmap);
                }
            }
        }
    }

    // ── ProcessImageTask (AsyncTask) ──────────────────────────────────────────

    public class ProcessImageTask extends AsyncTask {
        public int progressValue; // slider value
        public int mode; // adjustMode (1=brightness, 2=contrast, 3=saturation, 4=portrait, 6=vignette)
        public int subMode; // slider that started the task
        public ArrayList<Integer> effectList; // current adjustment values
        public ArrayList<Integer> portraitList; // current portrait values
        public Context context; // context for vignette bitmap loading
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            if (getActivity() != null) {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
                // With all four sliders disabled, no second drag can start another task that
                // writes the same fields while this one runs.
                seekBarMain.setEnabled(false); // disable seekbars while processing
                seekBarFirst.setEnabled(false);
                seekBarSecond.setEnabled(false);
                seekBarThird.setEnabled(false);
            }
        }

        public ProcessImageTask(Context context, int progressValue, int mode,
                                int subMode, ArrayList<Integer> effectList,
                                ArrayList<Integer> portraitList)
        {
            this.context = context;
            this.progressValue = progressValue;
            this.mode = mode;
            this.subMode = subMode;
            this.effectList = effectList;
            this.portraitList = portraitList;
        }

        @Override
        public Object doInBackground(Object[] params)
        {
            // every branch rebuilds the full pipeline from baseBitmap,
            // taking the changed value from the slider and the rest from the stored lists
            if (mode == 1) { // brightness
                // Every branch runs the same chain: brightness, contrast, saturation, portrait
                // overlay, vignette. The active slider's value replaces its stored value at its
                // own step.
                workingBitmap = ImageProcessor.brightness(progressValue, baseBitmap);
                workingBitmap = ImageProcessor.contrast(effectList.get(1), workingBitmap);
                workingBitmap = ImageProcessor.saturation(workingBitmap, effectList.get(2));
                workingBitmap = ImageProcessor.colorOverlay(effectList.get(3),
                        portraitList.get(0) / 10.0f, portraitList.get(1) / 10.0f,
                        portraitList.get(2) / 10.0f, workingBitmap);
                workingBitmap = applyVignette(context, effectList.get(5), workingBitmap);
                // The stored value is updated only after the image is built.
                effectList.set(0, progressValue);
            } else if (mode == 2) { // contrast
                workingBitmap = ImageProcessor.brightness(effectList.get(0), baseBitmap);
                workingBitmap = ImageProcessor.contrast(progressValue, workingBitmap);
                workingBitmap = ImageProcessor.saturation(workingBitmap, effectList.get(2));
                workingBitmap = ImageProcessor.colorOverlay(effectList.get(3),
                        portraitList.get(0) / 10.0f, portraitList.get(1) / 10.0f,
                        portraitList.get(2) / 10.0f, workingBitmap);
                workingBitmap = applyVignette(context, effectList.get(5), workingBitmap);
                effectList.set(1, progressValue);
                Log.e("CALL", "checked 2 :- " + progressValue);
            } else if (mode == 3) { // saturation
                workingBitmap = ImageProcessor.brightness(effectList.get(0), baseBitmap);
                workingBitmap = ImageProcessor.contrast(effectList.get(1), workingBitmap);
                workingBitmap = ImageProcessor.saturation(workingBitmap, progressValue);
                workingBitmap = ImageProcessor.colorOverlay(effectList.get(3),
                        portraitList.get(0) / 10.0f, portraitList.get(1) / 10.0f,
                        portraitList.get(2) / 10.0f, workingBitmap);
                workingBitmap = applyVignette(context, effectList.get(5), workingBitmap);
                effectList.set(2, progressValue);
                Log.e("CALL", "checked 3 :- " + progressValue);
            } else if (mode != 4) { // vignette
                workingBitmap = ImageProcessor.brightness(effectList.get(0), baseBitmap);
                workingBitmap = ImageProcessor.contrast(effectList.get(1), workingBitmap);
                workingBitmap = ImageProcessor.saturation(workingBitmap, effectList.get(2));
                workingBitmap = ImageProcessor.colorOverlay(effectList.get(3),
                        portraitList.get(0) / 10.0f, portraitList.get(1) / 10.0f,
                        portraitList.get(2) / 10.0f, workingBitmap);
                workingBitmap = applyVignette(context, progressValue, workingBitmap);
                effectList.set(5, progressValue);
                Log.e("CALL", "checked 4 :- " + progressValue);
            } else if (subMode == 0) { // portrait, main slider
                workingBitmap = ImageProcessor.brightness(effectList.get(0), baseBitmap);
                workingBitmap = ImageProcessor.contrast(effectList.get(1), workingBitmap);
                workingBitmap = ImageProcessor.saturation(workingBitmap, effectList.get(2));
                // colorOverlay gets the main-slider value as its strength and each 0–10 parameter
                // divided by 10, e.g. 7 → 0.7.
                workingBitmap = ImageProcessor.colorOverlay(progressValue,
                        portraitList.get(0) / 10.0f, portraitList.get(1) / 10.0f,
                        portraitList.get(2) / 10.0f, workingBitmap);
                workingBitmap = applyVignette(context, effectList.get(5), workingBitmap);
                effectList.set(3, progressValue);
                Log.e("CALL", "checkalter 0 :- " + progressValue);
            } else if (subMode == 1) { // portrait, first parameter
                workingBitmap = ImageProcessor.brightness(effectList.get(0), baseBitmap);
                workingBitmap = ImageProcessor.contrast(effectList.get(1), workingBitmap);
                workingBitmap = ImageProcessor.saturation(workingBitmap, effectList.get(2));
                workingBitmap = ImageProcessor.colorOverlay(effectList.get(3),
                        progressValue / 10.0f, portraitList.get(1) / 10.0f,
                        portraitList.get(2) / 10.0f, workingBitmap);
                workingBitmap = applyVignette(context, effectList.get(5), workingBitmap);
                portraitList.set(0, progressValue);
                Log.e("CALL", "checkalter 1 :- " + progressValue);
            } else if (subMode == 2) { // portrait, second parameter
                workingBitmap = ImageProcessor.brightness(effectList.get(0), baseBitmap);
                workingBitmap = ImageProcessor.contrast(effectList.get(1), workingBitmap);
                workingBitmap = ImageProcessor.saturation(workingBitmap, effectList.get(2));
                workingBitmap = ImageProcessor.colorOverlay(effectList.get(3),
                        portraitList.get(0) / 10.0f, progressValue / 10.0f,
                        portraitList.get(2) / 10.0f, workingBitmap);
                workingBitmap = applyVignette(context, effectList.get(5), workingBitmap);
                portraitList.set(1, progressValue);
                Log.e("CALL", "checkalter 2 :- " + progressValue);
            } else if (subMode == 3) { // portrait, third parameter
                workingBitmap = ImageProcessor.brightness(effectList.get(0), baseBitmap);
                workingBitmap = ImageProcessor.contrast(effectList.get(1), workingBitmap);
                workingBitmap = ImageProcessor.saturation(workingBitmap, effectList.get(2));
                workingBitmap = ImageProcessor.colorOverlay(effectList.get(3),
                        portraitList.get(0) / 10.0f, portraitList.get(1) / 10.0f,
                        progressValue / 10.0f, workingBitmap);
                workingBitmap = applyVignette(context, effectList.get(5), workingBitmap);
                portraitList.set(2, progressValue);
                Log.e("CALL", "checkalter 3 :- " + progressValue);
            }

            // The result is passed on through workingBitmap instead.
            return null; // return value not used
        }

        // draws the vignette drawable over a copy of the image
        private Bitmap applyVignette(Context ctx, int alpha, Bitmap src) {
            // The vignette drawable is decoded and scaled to the image on every run.
            Bitmap vignette = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.vignette);
            vignette = Bitmap.createScaledBitmap(vignette, src.getWidth(), src.getHeight(), true); // fit to image

            Bitmap result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight());

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Example: alpha 128 draws the vignette at about half opacity.
            paint.setAlpha(alpha); // 0=invisible, 255=full

            new Canvas(result).drawBitmap(vignette, 0.0f, 0.0f, paint);
            return result;
        }

        @Override
        public void onPostExecute(Object result)
        {
            super.onPostExecute((Void) result);
            // UI work is skipped if the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                if (loadingBar.getVisibility() == View.VISIBLE) {
                    loadingBar.setVisibility(View.GONE);
                }
                setMainBitmap(workingBitmap); // display processed result
                seekBarMain.setEnabled(true);
                seekBarFirst.setEnabled(true);
                seekBarSecond.setEnabled(true);
                seekBarThird.setEnabled(true);
            }
        }
    }

    // ── Static helpers ────────────────────────────────────────────────────────

    static {
        // Runs once when the class is initialised, so the library is loaded before any instance of
        // this screen exists.
        System.loadLibrary("NativeImageProcessor"); // load native image processor
    }

    public static void displayBitmap(ProEditFragment fragment, Bitmap bitmap)
    {
        // Does the same as setMainBitmap, called from outside with the fragment passed in.
        fragment.mainImageView.setImageBitmap(bitmap); // show processed result
        fragment.displayedBitmap = bitmap;
    }

    // beautify init: initializes MagicJni with the current GL bitmap buffer
    public class BeautifyInitRunnable implements Runnable {
        @Override
        public void run()
        {
            MagicBaseView view = MagicParams.magicBaseView;
            if (view instanceof MagicImageView) {
                ByteBuffer buffer = ((MagicImageView) view).pixels; // stored bitmap buffer
                // Without a stored pixel buffer, the native beauty init is skipped and only a log
                // line is written.
                if (buffer == null) {
                    Log.e("MagicSDK", "please storeBitmap first!!");
                } else {
                    MagicJni.jniInitMagicBeautify(buffer);
                }
            }
        }
    }
}
