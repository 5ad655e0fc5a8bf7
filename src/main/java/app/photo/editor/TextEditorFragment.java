/*
 * Shows the shared session image with a styled line of text over it and, when the user finishes,
 * captures the result back into App.session.bitmap. onCreate takes the bitmap and helper
 * singletons, onCreateView builds the sticker canvas and wires the toolbar buttons, and
 * onViewCreated sizes the image area to the screen and fills the font list, shadow bar and colour
 * bar. The colour, font and shadow buttons open a tool panel through showPanel, which makes
 * bottomLayout INVISIBLE. resetPanels makes it VISIBLE again, and the done_effect handler reads
 * that visibility to choose between closing a panel and finishing the activity. The listeners
 * write colour, typeface and shadow onto styleText, and textColor is shared between the colour and
 * shadow listeners.
 */
package app.photo.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mivetec.selfie_camera.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.seu.magicfilter.utils.ResultListener;
import com.xiaopo.flying.sticker.AddStickerTask;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import app.photo.editor.adapter.FontAdapter;
import app.photo.editor.core.App;
import app.frame.CollageTemplates;
import app.photo.editor.touch.TouchHandler;
import app.photo.editor.util.BitmapCapture;
import app.photo.editor.util.ScreenHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class TextEditorFragment extends BaseFragment {

    public LinearLayout actionButtons;
    public LinearLayout bottomLayout;
    public BitmapCapture bitmapCapture;
    public ImageView cancelButton;
    public ColorSeekBar colorSlider;
    public RelativeLayout fontLayout;
    public RecyclerView fontList;
    public ImageView imageView;
    public RelativeLayout mainLayout;
    public ImageView backButton;
    public SeekBar shadowSeekBar;
    public Bitmap sourceBitmap;
    public StickerView stickerView;
    /**
     * Created in onCreateView with black paint.
     */
    public TextSticker textSticker;
    public ImageView doneButton;
    /**
     * Null until the text dialog is first opened, and replaced by the field of each new dialog
     * after that.
     */
    public EditText textInput;
    public TextView styleText;
    public TextView titleText;
    public RelativeLayout textLayout;
    /**
     * Written by ColorChangeListener and by the defaults in onViewCreated, and read by the shadow
     * listener, so the shadow takes the current text colour.
     */
    public int textColor;
    public ImageView swipeIcon;
    public ScreenHelper toolHelper;


    /**
     * Maps seek progress straight to the shadow blur radius, with a fixed offset of 2 pixels right
     * and down.
     */
    public class ShadowSeekListener implements OnSeekBarChangeListener{


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only shadowSeekBar drives the shadow, even if this listener were attached to another
            // bar.
            if(seekBar == shadowSeekBar){
                // Progress runs 0 to 20 (the max set in onViewCreated), and radius 0 removes the
                // shadow layer. textColor is read on each change, so after a colour change the
                // shadow keeps its old colour until this bar moves again.
                styleText.setShadowLayer(progress, 2, 2, textColor);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }

    public OnSeekBarChangeListener shadowListener = new ShadowSeekListener();

    /**
     * Overrides nothing, so TouchHandler gets a callback object that adds no behaviour of its own.
     */
    public class EmptyCallback implements TouchHandler.TouchCallback {
    }

    public class ColorChangeListener implements ColorSeekBar.OnColorChangeListener {
        @Override
        public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
            // Reads the colour back from the bar instead of using the color argument, and stores
            // it so later shadow changes use it as well.
            TextEditorFragment.this.textColor = TextEditorFragment.this.colorSlider.getColor();
            TextEditorFragment.this.styleText.setTextColor(textColor);
        }
    }

    public class FontSelectListener implements ResultListener {
        @Override
        public void onResult(Object fontPath) {
            // fontPath is one of the asset paths built in onViewCreated, for example
            // "fonts/Abel-Regular.ttf". The cast requires FontAdapter to pass a String.
            styleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), (String)fontPath));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The source image is shared through App.session. onViewCreated reads its size, so it must be set
        // before this fragment is created.
        this.sourceBitmap = App.session.bitmap;
        this.toolHelper = ScreenHelper.getInstance();
        this.bitmapCapture = BitmapCapture.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.frag_text, container, false);

        ButterKnife.bind(this, view);

        stickerView = view.findViewById(R.id.sticker_view);

        // Each icon pairs a drawable with an integer slot (0 here, 3 and 1 below) and the event
        // object that handles it.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.iconEvent = new DeleteIconEvent();
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.iconEvent = new ZoomIconEvent();
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getActivity(), R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.iconEvent = new FlipHorizontallyEvent();

        stickerView.setIcons(Arrays.asList(deleteIcon,zoomIcon,flipIcon));

        stickerView.setBackgroundColor(Color.WHITE);
        // Unlocked so stickers can be handled, and constrained is set before the background
        // sticker is added.
        stickerView.locked = false;
        stickerView.invalidate();
        stickerView.constrained = true;
        stickerView.postInvalidate();

        textSticker = new TextSticker(getActivity());
        textSticker.textPaint.setColor(Color.BLACK);
        Drawable bitmapDrawable = ContextCompat.getDrawable(getActivity(),R.drawable.back);
        // Wraps R.drawable.back, the same drawable used below for the back button, and is added at
        // slot 1.
        DrawableSticker backgroundSticker = new DrawableSticker(bitmapDrawable);
        // add the sticker right away once the view is laid out, otherwise after layout
        if (ViewCompat.isLaidOut(stickerView)) {
            stickerView.addSticker(backgroundSticker, 1);
        } else {
            // During onCreateView the view has not had its first layout, so this deferred branch
            // is the one normally taken.
            stickerView.post(new AddStickerTask(stickerView, backgroundSticker, 1));
        }

        this.swipeIcon = view.findViewById(R.id.iv_swip);
        this.actionButtons = view.findViewById(R.id.bottomActionButtons);
        this.bottomLayout = view.findViewById(R.id.bottomlayout);
        this.cancelButton = view.findViewById(R.id.cancel);
        this.doneButton = view.findViewById(R.id.done);
        this.imageView = view.findViewById(R.id.image);
        colorSlider = view.findViewById(R.id.colorSlider);
        mainLayout = view.findViewById(R.id.mainlayout);
        this.fontList = view.findViewById(R.id.rvFonts);
        fontLayout = view.findViewById(R.id.rl_font_view);
        shadowSeekBar = view.findViewById(R.id.sbShadow);
        this.styleText = view.findViewById(R.id.styeltext);
        textLayout = view.findViewById(R.id.textlayout);

        // Closes whichever tool panel is open and leaves the text as it is.
        view.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEditorFragment.this.resetPanels();
            }
        });

        loadBannerAd((FrameLayout) view.findViewById(R.id.adContainer));

        titleText = view.findViewById(R.id.activity_title);
        titleText.setText("Text Editor");

        view.findViewById(R.id.done_effect).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // textInput is only set once the text dialog has been opened, so the keyboard is
                // hidden only in that case.
                if (TextEditorFragment.this.textInput != null) {
                    ((InputMethodManager) TextEditorFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(TextEditorFragment.this.textInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // While a tool panel is open, bottomLayout is INVISIBLE (set by
                // showPanel). Done then only closes the panel instead of finishing the screen.
                if (TextEditorFragment.this.bottomLayout.getVisibility() != View.VISIBLE) {
                    TextEditorFragment.this.resetPanels();
                }
                else {
                    // Captures whatever is drawn inside mainLayout, the area sized in
                    // onViewCreated.
                    Bitmap bitmap = TextEditorFragment.this.bitmapCapture.captureView(TextEditorFragment.this.mainLayout);
                    if (bitmap != null) {
                        // When the capture is null, the session keeps the earlier image.
                        App.session.bitmap  = bitmap;
                    }
                    Intent intent = new Intent();
                    // Always RESULT_OK, so the caller treats the edit as accepted even
                    // when the capture returned null.
                    TextEditorFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                    TextEditorFragment.this.getActivity().finish();
                }
                // Runs in both branches, including when Done only closes a panel.
                TextEditorFragment.this.showInterstitialAd();
            }
        });

        backButton = view.findViewById(R.id.btn_home_back);
        backButton.setImageResource(R.drawable.back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves through the activity's back handling, which sets no result here, so
                // App.session.bitmap is not changed.
                getActivity().onBackPressed();
            }
        });

        view.findViewById(R.id.text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap.
                final Dialog dialog = new Dialog(TextEditorFragment.this.getActivity());
                // FEATURE_NO_TITLE has to be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back and outside touches cannot dismiss it. The yes and no
                // listeners receive the dialog so they can act on it.
                dialog.setCancelable(false);
                // The transparent window background lets the layout's own shape show without the
                // default frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.text_dialog);
                TextEditorFragment.this.textInput = dialog.findViewById(R.id.textSelected);
                Button yesButton = dialog.findViewById(R.id.btn_yes);
                yesButton.setOnClickListener(new OkClickListener(TextEditorFragment.this, dialog));



                Button noButton = dialog.findViewById(R.id.btn_no);
                noButton.setOnClickListener(new CancelClickListener(TextEditorFragment.this, dialog));

                dialog.show();
            }
        });

        view.findViewById(R.id.color).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPanel is static and takes the fragment explicitly.
                TextEditorFragment.showPanel(TextEditorFragment.this, TextEditorFragment.this.colorSlider);
            }
        });

        view.findViewById(R.id.font).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEditorFragment.showPanel(TextEditorFragment.this, TextEditorFragment.this.fontList);
            }
        });



        view.findViewById(R.id.shadow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEditorFragment.showPanel(TextEditorFragment.this, TextEditorFragment.this.shadowSeekBar);
            }
        });


        // The tool panel's own done button closes the panel, just as cancel does.
        view.findViewById(R.id.done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEditorFragment.this.resetPanels();
            }
        });

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();

        // Width and height are used only to form the aspect ratio.
        float bitmapWidth = sourceBitmap.getWidth();
        float bitmapHeight = sourceBitmap.getHeight();
        ScreenHelper screenHelper = ScreenHelper.getInstance();

        DisplayMetrics displayMetrics = screenHelper.getDisplayMetrics(activity);
        // Three status-bar heights are kept free of the image area, e.g. a 72 px status bar
        // reserves 216 px.
        int reservedHeight = screenHelper.getStatusBarHeight(activity) * 3;

        // sourceBitmap comes from App.session in onCreate. A zero height gives an infinite ratio, and a
        // null bitmap throws here.
        float aspectRatio = bitmapWidth / bitmapHeight;
        float scaledWidth = displayMetrics.widthPixels;
        float scaledHeight = scaledWidth / aspectRatio;
        float availableHeight = displayMetrics.heightPixels - reservedHeight;



        // fit to the screen width, or to the available height when the image would be taller
        if (scaledHeight > availableHeight) {
            // With a 1080x2160 screen and 216 reserved, 1944 px are available. A 3000x4000 image
            // (ratio 0.75) gives 1080x1440 and fits the width. A 1000x3000 image would need 3240
            // px of height, so it becomes 648x1944.
            scaledWidth = availableHeight * aspectRatio;
            scaledHeight = availableHeight;
        }

        // The int casts truncate the fractional pixels.
        Point scaledBitmapDimensions = new Point((int) scaledWidth, (int) scaledHeight);


        // The cast requires mainLayout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        // CENTER_IN_PARENT centres the sized image area inside its
        // parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.height = scaledBitmapDimensions.y;
        params.width = scaledBitmapDimensions.x;

        Log.e("CALL", "params :- " + "H - " + params.height + " W - " + params.width);

        LayoutParams imageParams = imageView.getLayoutParams();
        // The image view gets the same size, so the image fills the sized area.
        imageParams.height = scaledBitmapDimensions.y;
        imageParams.width = scaledBitmapDimensions.x;

        Log.e("CALL", "params1 :- " + "H - " + params.height + " W - " + params.width);


        mainLayout.setLayoutParams(params);
        imageView.setLayoutParams(imageParams);

        mainLayout.setGravity(Gravity.CENTER);


        TouchHandler touchHandlerText = new TouchHandler();

        touchHandlerText.callback = new EmptyCallback();

        // Touches on textLayout go to TouchHandler with the empty callback above.
        textLayout.setOnTouchListener(touchHandlerText);


        CollageTemplates templates = CollageTemplates.getInstance();
        // The font list lives in the CollageTemplates singleton and is built only once, so later
        // instances reuse it. If paths were set elsewhere to an empty list, get(0) below would
        // throw.
        if (templates.paths == null) {
            templates.paths = new ArrayList<>();
            templates.paths.add("fonts/Abel-Regular.ttf");
            templates.paths.add("fonts/ComicSansMS3.TTF");
            templates.paths.add("fonts/Constantia Bold Italic.TTF");
            templates.paths.add("fonts/CooperHewitt-Book.otf");
            templates.paths.add("fonts/DancingScript-Regular.TTF");
            templates.paths.add("fonts/Monotype Corsiva.TTF");
            templates.paths.add("fonts/GreatVibes-Regular.ttf");
            templates.paths.add("fonts/BebasNeue Regular.otf");
            templates.paths.add("fonts/Lobster_1.3.otf");
            templates.paths.add("fonts/Lucian Schoenschrift CAT.ttf");
            templates.paths.add("fonts/PoetsenOne-Regular.otf");
            templates.paths.add("fonts/Courgette-Regular.TTF");
        }
        ArrayList<String> fontPaths = templates.paths;

        // Three rows with a horizontal orientation, so the fonts scroll sideways.
        this.fontList.setLayoutManager(new GridLayoutManager(TextEditorFragment.this.getActivity(), 3, RecyclerView.HORIZONTAL, false));
        this.fontList.setAdapter(new FontAdapter( TextEditorFragment.this.getActivity(), fontPaths,
                new FontSelectListener()));

        // The max of 20 is the largest shadow radius the listener can apply.
        this.shadowSeekBar.setMax(20);
        this.shadowSeekBar.setProgress(0);
        this.shadowSeekBar.setOnSeekBarChangeListener(shadowListener);
        // The colour bar reports positions from 0 to 100.
        this.colorSlider.setMaxPosition(100);
        this.colorSlider.setOnColorChangeListener(new ColorChangeListener());

        this.imageView.setImageBitmap(this.sourceBitmap);
        this.styleText.setText(R.string.app_name);
        // The first list entry is the starting typeface, matching the first font in the picker.
        String currentFontPath = fontPaths.get(0);
        this.styleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), currentFontPath));

        /********************* Defaults **********************/
        this.textColor = -3393939;
        // The field and the view get the same value, so the first shadow matches the text before
        // the colour bar is touched.
        this.styleText.setTextColor(-3393939);

    }

    /**
     * Opens one tool panel. For styleText it only shows the panel's done button and close icon.
     * For any other panel it first hides the colour, shadow and font tools and shows just the
     * requested one. In both cases it then marks the panel state by making bottomLayout INVISIBLE.
     */
    public static void showPanel(TextEditorFragment fragment, View visiblePanel) {
        if (visiblePanel == fragment.styleText) {
            if (fragment.styleText.getText() != null) {
                fragment.styleText.getText().equals(fragment.getString(R.string.app_name));
            }
            fragment.doneButton.setVisibility(View.VISIBLE);
            fragment.cancelButton.setImageResource(R.mipmap.close);
        } else {
            fragment.colorSlider.setVisibility(View.GONE);
            fragment.shadowSeekBar.setVisibility(View.GONE);
            fragment.doneButton.setVisibility(View.GONE);
            fragment.fontList.setVisibility(View.GONE);
            fragment.fontLayout.setVisibility(View.VISIBLE);
            fragment.swipeIcon.setVisibility(View.GONE);

            fragment.cancelButton.setImageResource(R.drawable.btn_layout_filters_bar_close);
        }
        visiblePanel.setVisibility(View.VISIBLE);

        fragment.fontLayout.setVisibility(View.VISIBLE);

        // The swipe icon follows the font list, e.g. showPanel(fragment, fontList) shows it, while
        // showPanel(fragment, colorSlider) hides it because the else branch has just hidden the
        // list.
        if(fragment.fontList.getVisibility() == View.VISIBLE){
            fragment.swipeIcon.setVisibility(View.VISIBLE);
        }else {
            fragment.swipeIcon.setVisibility(View.GONE);
        }


        // INVISIBLE rather than GONE keeps the bar's space, so the centred image area does not
        // shift. It is also the flag the done_effect handler reads.
        fragment.bottomLayout.setVisibility(View.INVISIBLE);
        fragment.actionButtons.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        // Clears both interstitial listeners before pausing, so their events no longer reach this
        // fragment.
        if (googleInterstitialAd != null) {
            googleInterstitialAd.setAdListener(null);
        }

        if (fbInterstitialAd != null) {
            fbInterstitialAd.setAdListener(null);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The Google interstitial only loses its listener, while the other ad objects are
        // destroyed.
        if (googleInterstitialAd != null) {
            googleInterstitialAd.setAdListener(null);
        }

        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }

        if (fbNativeAd != null) {
            fbNativeAd.destroy();
        }

        if (googleNativeAd != null) {
            googleNativeAd.destroy();
        }

        if (fbNativeBannerAd != null) {
            fbNativeBannerAd.destroy();
        }

        if (fbNativeAd != null) {
            fbNativeAd.destroy();
        }

        if (fbAdView != null) {
            fbAdView.destroy();
        }

        super.onDestroy();
    }


    /**
     * Closes only the first visible tool, in the order colour, shadow, font. showPanel's else
     * branch leaves just one of them visible, so one is enough.
     */
    public final void resetPanels() {
        if (this.colorSlider.getVisibility() == View.VISIBLE) {
            this.colorSlider.setVisibility(View.GONE);
        } else if (this.shadowSeekBar.getVisibility() == View.VISIBLE) {
            this.shadowSeekBar.setVisibility(View.GONE);
        } else if (this.fontList.getVisibility() == View.VISIBLE) {
            this.fontList.setVisibility(View.GONE);
            this.swipeIcon.setVisibility(View.GONE);
            // fontLayout stays VISIBLE after the font list closes.
            this.fontLayout.setVisibility(View.VISIBLE);
        }
        // Restoring bottomLayout to VISIBLE is what the done_effect handler reads as "no panel
        // open".
        this.bottomLayout.setVisibility(View.VISIBLE);
        this.actionButtons.setVisibility(View.GONE);
    }

}
