/*
 * Builds a photo collage inside a fragment and lets the user restyle it. onCreate picks the layout
 * templates and stickers that match the number of chosen images. onCreateView wires the tab and
 * tool buttons, and onViewCreated restores the border values, the frame and the background.
 * showLayout turns the current frame's vector paths into positioned cells, each holding either a
 * touch image filled through loadCellImage or a blurred bitmap masked to the cell. The margin,
 * radius and background handlers all walk currentFrame.paths, so a frame must be shown before they
 * run, and the swap, filter, edit and gallery tools act on selectedCell until resetEdit clears it.
 */
package app.photo.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.component.TouchImageView;
import com.mivetec.selfie_camera.gallery.ui.GalleryActivity;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.photo.collage.adapter.BackgroundAdapter;
import app.photo.collage.adapter.StickerAdapter;
import app.photo.collage.base.App;
import app.frame.CollageTemplates;
import app.frame.FrameList;
import app.frame.FrameLayout2;
import app.photo.collage.frame.StickerItem;
import app.frame.VectorPath;
import app.photo.collage.util.ResultCallback;
import app.photo.collage.view.CellLayout;
import app.photo.collage.view.StickerView;

import java.util.ArrayList;

public class CollageFragment extends ViewBinder {

    /**
     * Layout templates for the current image count, taken from the first layout group in onCreate
     * and handed to the selector list when the styles tab is shown.
     */
    public ArrayList<FrameLayout2> layouts;
    public ArrayList<StickerItem> stickers;

    public TextView swapButton, filterButton, editButton, galleryButton,titleText ;
    public SeekBar marginSeekBar, radiusSeekBar;

    public ImageView closeButton, openColorButton, closeColorButton,doneButton;
    public RecyclerView bgRecycler;
    public ColorSeekBar colorSeekBar;
    public TextView stylesTab, effectsTab, backgroundTab, stickerTab, swapDialogText;
    public View bottomBarEdit;

    public View bgPanel, bgColorPanel, bottomBar, effectsPanel;

    public int borderMargin = 3;
    public int borderRadius = 0;
    /**
     * Background choice: 0 means the default white, -1 means a free colour from the colour bar
     * stored in freeBgColor, and any other value is used as a colour resource.
     */
    public int bgColor;
    public int freeBgColor;
    /**
     * Set in onViewCreated so that the first colour callback after the view is made again is
     * dropped and cannot replace the stored background.
     */
    public boolean ignoreColorChange;

    /**
     * Width ratio of the last frame shown by showLayout; loadCellImage multiplies each cell size
     * by it to pick a decode size.
     */
    public float scale = 1.0f;
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener();

    public ArrayList<View> stickerViews;
    public ResultCallback bgCallback = new BackgroundSelector();
    public ResultCallback stickerCallback = new StickerSelector();
    public StickerAdapter stickerAdapter;
    public StickerView currentSticker;
    public BackgroundAdapter bgAdapter;


    /**
     * Set by the swap button and cleared by resetEdit, which also hides the swap dialog text.
     */
    public boolean swapMode;
    /**
     * Guards openAction against a second tap; cleared each time the fragment resumes.
     */
    public boolean actionInProgress;
    /**
     * Remembers which editor was opened so that onImageReady can tell an edit result from a filter
     * result.
     */
    public String pendingAction;
    /**
     * Cell the user has picked; the tools and onImageReady act on it, and clearSelection resets
     * it.
     */
    public VectorPath selectedCell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound before any lookup, and every listener below closes over
        // fields set here.
        View view = inflater.inflate(R.layout.frag_photo_collage, container, false);
        ButterKnife.bind(this, view);

        bottomBarEdit = view.findViewById(R.id.bottomBarEditImage);
        doneButton = view.findViewById(R.id.done_effect);
        titleText = view.findViewById(R.id.activity_title);
        // Only editor modes 2 and 3 change the title; any other mode keeps the text from the
        // layout.
        if (MainActivity.editorMode == 2) {
            titleText.setText("Collage Editor");
        } else if (MainActivity.editorMode == 3) {
            titleText.setText("Auto Scrap");
        }
        view.findViewById(R.id.btn_home_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button starts MainActivity as a new activity.
                startActivity(new android.content.Intent(getActivity(), MainActivity.class));
            }
        });
        bgPanel = view.findViewById(R.id.contBg);
        bgColorPanel = view.findViewById(R.id.contBgColor);
        bottomBar = view.findViewById(R.id.contBottomBar);
        bgRecycler = view.findViewById(R.id.rvBgs);
        colorSeekBar = view.findViewById(R.id.sbBgColor);
        marginSeekBar = view.findViewById(R.id.sbBorderMargin);
        radiusSeekBar = view.findViewById(R.id.sbBorderRadius);

        effectsPanel = view.findViewById(R.id.sbCont);
        swapDialogText = view.findViewById(R.id.txtSwapDialog);
        openColorButton = view.findViewById(R.id.bColorSbOpen);
        openColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour bar panel and the background list replace each other through
                // showPanel, which hides the other option panels.
                showPanel(bgColorPanel);
            }
        });

        closeColorButton = view.findViewById(R.id.bCloseColorSB);
        closeColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(bgPanel);
            }
        });

        stylesTab = view.findViewById(R.id.styles);
        stylesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(selectorRecycler);
                highlightTab(stylesTab);
                // Each time the styles tab is chosen, the selector list is reloaded with the
                // layouts, since the sticker tab may have set its own adapter on the same list.
                loadSelectors(layouts);
            }
        });

        effectsTab = view.findViewById(R.id.effects);
        effectsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(effectsPanel);
                highlightTab(effectsTab);
            }
        });

        backgroundTab = view.findViewById(R.id.background);
        backgroundTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(bgPanel);
                highlightTab(backgroundTab);
            }
        });

        stickerTab = view.findViewById(R.id.bSticker);
        stickerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(selectorRecycler);
                highlightTab(stickerTab);
                // The sticker adapter is made once and reused; it is set on the shared selector
                // list only when another adapter is on it.
                if (stickerAdapter == null) {
                    stickerAdapter = new StickerAdapter(getActivity(), stickers, stickerCallback);
                }
                if (selectorRecycler.getAdapter() != stickerAdapter) {
                    selectorRecycler.setAdapter(stickerAdapter);
                }
            }
        });

        closeButton = view.findViewById(R.id.bClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetEdit();
            }
        });

        galleryButton = view.findViewById(R.id.bGallery);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                intent.putExtra("is_multi_select", true);
                intent.putExtra("exact_select_images", 1);
                intent.putExtra("max_select_images", 1);
                // The gallery is limited to exactly one image, and the result returns under
                // REQUEST_GALLERY.
                getActivity().startActivityForResult(intent, REQUEST_GALLERY);
            }
        });

        swapButton = view.findViewById(R.id.bSwap);
        swapButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Nothing is swapped here; the flag and the visible dialog text only hold the swap
                // mode until resetEdit turns it off.
                swapMode = true;
                swapDialogText.setVisibility(View.VISIBLE);
            }
        });

        filterButton = view.findViewById(R.id.bFilter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAction("ACTION_FILTER");
            }
        });

        editButton = view.findViewById(R.id.bEdit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAction("ACTION_EDIT");
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is closed, so the sticker leaves edit mode and the selection is dropped,
                // before onDone runs.
                exitEdit();
                onDone();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        ((App) getActivity()).setEditorActive(false);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The ad listeners are detached while paused so their callbacks stop reaching this
        // fragment.
        if (interstitial != null) {
            interstitial.setAdListener(null);
        }
        if (fbInterstitial != null)
            fbInterstitial.setAdListener(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A return from an editor fragment lands here, which clears the guard that openAction set.
        actionInProgress = false;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // A collage of a single image has nothing to swap, so the swap button is hidden.
        if (imagePaths.size() == 1) {
            swapButton.setVisibility(View.GONE);
        }

        ignoreColorChange = true;

        bgRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The progress values are set before the listener is attached, so restoring them does not
        // call setBorderMargin or setBorderRadius.
        marginSeekBar.setProgress(borderMargin);
        radiusSeekBar.setProgress(borderRadius);
        marginSeekBar.setOnSeekBarChangeListener(seekListener);
        radiusSeekBar.setOnSeekBarChangeListener(seekListener);

        // On the first creation no frame exists and the first layout is shown; when the view is
        // made again, the kept frame is rebuilt by force because its old cell views were lost with
        // the old view.
        if (currentFrame == null) {
            showLayout(layouts.get(0), false);
        } else {
            showLayout(currentFrame, true);
        }

        showPanel(selectorRecycler);
        highlightTab(stylesTab);
        loadSelectors(layouts);

        if (bgAdapter == null) {
            bgAdapter = new BackgroundAdapter(getActivity(), bgCallback);
        }

        if (bgRecycler.getAdapter() != bgAdapter) {
            bgRecycler.setAdapter(bgAdapter);
        }

        // Restores or sets up the background list and the colour bar after the frame is built, so
        // the background handlers always find currentFrame set.
        colorSeekBar.setMaxPosition(100);
        colorSeekBar.setOnColorChangeListener(new ColorChangeListener());
        // A colour chosen before the view was made again stays: a free colour from the bar (-1),
        // a colour resource, or white when none is chosen.
        if (bgColor == -1)
            collageContainer.setBackgroundColor(freeBgColor);
        else
            collageContainer.setBackgroundResource(bgColor == 0 ? R.color.white : bgColor);    }

    @Override
    public void showLayout(FrameLayout2 frame, boolean forceRebuild) {
        // If the same frame is passed without forceRebuild, nothing is rebuilt. Passing true forces a
        // full rebuild, for example after the view is recreated.
        if (frame != currentFrame || forceRebuild) {
            // Tears down the previous frame before currentFrame changes, then empties the collage
            // container, which also drops any sticker views added to it.
            clearFrame();
            currentFrame = frame;
            collageContainer.removeAllViews();
            RelativeLayout.LayoutParams params = getFrameParams(frame);
            frameView = new FrameLayout(getActivity());

            frameView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Resources resources = getResources();

            // The overlay bitmap and drawable are cached on the frame, so only the first build of
            // a frame decodes anything; a name of digits only is parsed as a resource id, and any
            // other name is read as a file under overlayDir.
            if (frame.overlayDrawable == null && frame.overlayName != null) {
                Bitmap bitmap = null;
                if (TextUtils.isDigitsOnly(frame.overlayName)) {
                    int resourceId = Integer.parseInt(frame.overlayName);
                    if (frame.overlayBitmap == null) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // inScaled false decodes the overlay at its stored pixel size with no
                        // density scaling.
                        opts.inScaled = false;
                        bitmap = BitmapFactory.decodeResource(resources, resourceId, opts);
                        frame.overlayBitmap = bitmap;
                    } else {
                        bitmap = frame.overlayBitmap;
                    }
                } else {
                    if (frame.overlayBitmap == null) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inScaled = false;
                        bitmap = BitmapFactory.decodeFile(frame.overlayDir + frame.overlayName, opts);
                        frame.overlayBitmap = bitmap;
                    } else {
                        bitmap = frame.overlayBitmap;
                    }
                }
                if (bitmap != null) {
                    frame.overlayDrawable = new BitmapDrawable(resources, bitmap);
                }
            }

            // The overlay is set as the frame's foreground, so it draws above every cell added
            // below; when decoding failed there is no overlay.
            if (frame.overlayDrawable != null)
                frameView.setForeground(frame.overlayDrawable);
            collageContainer.addView(frameView);

            // Frame coordinates are mapped onto the container by separate width and height ratios;
            // scale keeps only the width ratio for loadCellImage.
            float widthScale = params.width / frame.width,
                    heightScale = params.height / frame.height;

            scale = widthScale;

            // stays true while no cell takes a corner radius
            boolean isFullBg = true;

            for (int index = 0; index < frame.paths.size(); index++) {
                VectorPath path = frame.paths.get(index);

                String imagePath;
                // When there are fewer images than paths, each extra path reuses the first image:
                // with 2 images and 3 paths, path 2 gets image 0.
                if (imagePaths.size() - 1 < index) {
                    imagePath = imagePaths.get(0);
                } else {
                    imagePath = imagePaths.get(index);
                }

                FrameLayout container = frameView;
                // Each cell is a container placed at the path's scaled position and size, holding
                // a CellLayout that fills it and the image view inside that.
                FrameLayout.LayoutParams cont_params = new FrameLayout.LayoutParams((int) (path.width * widthScale), (int) (path.height * heightScale));
                FrameLayout cont = new FrameLayout(getActivity());
                cont.setX(path.x * widthScale);
                cont.setY(path.y * heightScale);
                cont.setLayoutParams(cont_params);

                FrameLayout.LayoutParams cell_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                final CellLayout cell = new CellLayout(path, getActivity());
                cell.setLayoutParams(cell_lp);

                final ImageView imageView;
                if (path.blurred) {
                    // blurred, enlarged copy of the image masked into a white cell-sized bitmap
                    imageView = new ImageView(getActivity());

                    Context context = getActivity();
                    // The blurred cell loads the image at cell size, shrinks it to 40 percent to
                    // make the blur cheaper, blurs it, and then enlarges it to cover the cell.
                    Bitmap original = imageLoader.loadBitmap(imagePath, cont_params.width, cont_params.height);

                    final Bitmap sampledBitmap = Bitmap.createScaledBitmap(
                            original,
                            Math.round(original.getWidth() * 0.4f),
                            Math.round(original.getHeight() * 0.4f),
                            false);

                    // createScaledBitmap can return the source itself when the size does not
                    // change, so the original is recycled only when a new bitmap was made.
                    if (sampledBitmap != original && !original.isRecycled()) {
                        original.recycle();
                    }

                    final float blurRadius = 10.5f;
                    Bitmap blurred = Bitmap.createBitmap(sampledBitmap);

                    final RenderScript renderScript = RenderScript.create(context);

                    ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    Allocation tmpIn = Allocation.createFromBitmap(renderScript, sampledBitmap);
                    Allocation tmpOut = Allocation.createFromBitmap(renderScript, blurred);

                    theIntrinsic.setRadius(blurRadius);
                    theIntrinsic.setInput(tmpIn);
                    theIntrinsic.forEach(tmpOut);

                    // The blurred pixels are copied back from the output allocation into the
                    // bitmap before the allocations are destroyed.
                    tmpOut.copyTo(blurred);
                    // The RenderScript context, script and allocations serve this one blur.
                    tmpIn.destroy();
                    tmpOut.destroy();
                    theIntrinsic.destroy();
                    renderScript.destroy();

                    if (!sampledBitmap.isRecycled()) {
                        sampledBitmap.recycle();
                    }
                    final float bluredWidth = blurred.getWidth(),
                            bluredHeight = blurred.getHeight();

                    float aspectRatio = bluredWidth / bluredHeight,
                            outWidth,
                            outHeight;

                    // The cover size fills the cell on both sides while keeping the aspect ratio:
                    // for a 300x200 cell and a 240x160 blur (ratio 1.5), outHeight is 200 and
                    // outWidth 300, which is not below 300, so 300x200 stays.
                    if (blurred.getWidth() > blurred.getHeight()) {
                        outHeight = cont_params.height;
                        outWidth = outHeight * aspectRatio;
                        if (outWidth < cont_params.width) {
                            outWidth = cont_params.width;
                            outHeight = outWidth / aspectRatio;
                        }
                    } else {
                        outWidth = cont_params.width;
                        outHeight = outWidth / aspectRatio;
                        if (outHeight < cont_params.height) {
                            outHeight = cont_params.height;
                            outWidth = outHeight * aspectRatio;
                        }
                    }

                    float toResizeWidth = outWidth,
                            toResizeHeight = outHeight;

                    // The cover is enlarged by a further 20 percent and centred, so the soft
                    // blurred edges fall outside the cell: 300x200 becomes 360x240 with posX -30
                    // and posY -20.
                    toResizeWidth *= 1.2f;
                    toResizeHeight *= 1.2f;

                    float posX, posY;
                    posX = (cont_params.width - toResizeWidth) / 2f;
                    posY = (cont_params.height - toResizeHeight) / 2f;

                    blurred = Bitmap.createScaledBitmap(blurred, (int) toResizeWidth, (int) toResizeHeight, true);

                    // A white opaque bitmap at the enlarged size is scaled to the cell and copied
                    // to make a mutable canvas target; with SRC_IN the blurred image is drawn only
                    // where this target has alpha, which is the whole cell.
                    Bitmap output = Bitmap.createBitmap((int) toResizeWidth, (int) toResizeHeight, Bitmap.Config.ARGB_8888);
                    output.eraseColor(Color.WHITE);

                    Bitmap out = Bitmap.createScaledBitmap(output, cont_params.width, cont_params.height, true);

                    Bitmap mutableOut = out.copy(out.getConfig(), true);

                    final Canvas canvas = new Canvas(mutableOut);
                    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                    canvas.drawBitmap(blurred, posX, posY, paint);

                    // The enlarged blur is no longer needed once drawn into the cell bitmap; the
                    // cell keeps mutableOut as its bitmap.
                    blurred.recycle();

                    imageView.setImageBitmap(mutableOut);

                    path.imagePath = imagePath;
                    path.imageView = imageView;
                    path.bitmap = mutableOut;
                    // A blurred cell serves as a backdrop, so it is shown only while the
                    // background is the default white (bgColor 0); a colour resource or a free
                    // colour hides it.
                    if (bgColor != 0)
                        imageView.setVisibility(View.GONE);

                } else {
                    // A normal cell gets a touch image view whose click handler takes this
                    // fragment and the path.
                    imageView = new TouchImageView(getActivity());
                    path.imagePath = imagePath;
                    path.imageView = imageView;
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    loadCellImage(path);
                    imageView.setOnClickListener(new CellClickListener(this, path));
                }
                cell.addView(imageView);
                cont.addView(cell);
                container.addView(cont);
                // Any cell with no shape that is not blurred turns isFullBg off, which keeps the
                // radius bar enabled.
                if (path.shape == null && !path.blurred) {
                    isFullBg = false;
                }
            }
            // A tap on the frame outside the cells goes to DismissOnClickListener, which calls
            // resetEdit.
            frameView.setOnClickListener(new DismissOnClickListener());

            // Margin and radius are applied again so that a rebuilt frame keeps the values the
            // seek bars show.
            setBorderMargin(borderMargin);
            setBorderRadius(borderRadius);

            radiusSeekBar.setEnabled(!isFullBg);
        }
    }


    public void clearSelection() {
        if (selectedCell != null) {
            // The selected path's image view must sit in a CellLayout, as showLayout builds it;
            // the layout's selected flag is cleared and it is redrawn.
            CellLayout parent = (CellLayout) selectedCell.imageView.getParent();
            parent.selected = false;
            parent.invalidate();
        }
        selectedCell = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Templates are fetched for the number of chosen images, so imagePaths must be set before
        // the fragment is created.
        FrameList frameList = CollageTemplates.getInstance().getFrameList(getActivity(), imagePaths.size());

        layouts = frameList.layoutGroups.get(0).layouts;

        stickers = frameList.stickerGroups.get(0).stickers;

        // Starts on the default white background and with an empty list of stickers.
        bgColor = 0;
        stickerViews = new ArrayList<>();
    }

    @Override
    public void exitEdit() {
        // The active sticker leaves edit mode before the selection and panels are reset.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        resetEdit();
        super.exitEdit();
    }

    public void onImageReady(Bitmap bitmap) {
        // Needs a selected cell; the new bitmap replaces the cell's bitmap, and only an edit
        // result, not a filter result, marks the cell as edited and clears pendingAction.
        selectedCell.bitmap = bitmap;
        if (pendingAction != null && pendingAction.equals("ACTION_EDIT")) {
            selectedCell.edited = true;
            pendingAction = null;
        }
        // Because cell.bitmap is now set and not recycled, loadCellImage shows it directly with no
        // reload.
        loadCellImage(selectedCell);
    }

    public void replaceImage(ArrayList<String> newImagePaths) {
        if (selectedCell != null) {
            // The old bitmap is recycled and the edited mark dropped only when a live bitmap
            // exists, so loadCellImage must reload from the new path.
            if (selectedCell.bitmap != null && !selectedCell.bitmap.isRecycled()) {
                selectedCell.bitmap.recycle();
                selectedCell.bitmap = null;

                selectedCell.edited = false;
            }
            // Only the first image path equal to the cell's path is replaced, at the same index,
            // so the image order used by later layouts is kept; newImagePaths must hold at least
            // one entry.
            for (int i = 0; i < imagePaths.size(); i++) {
                if (imagePaths.get(i).equals(selectedCell.imagePath)) {
                    imagePaths.remove(i);
                    imagePaths.add(i, newImagePaths.get(0));
                    break;
                }
            }
            selectedCell.imagePath = newImagePaths.get(0);
            loadCellImage(selectedCell);

        }
    }

    @SuppressLint("WrongConstant")
    public final void resetEdit() {
        // Returns the UI to its idle state: no selected cell, the main bottom bar shown, swap mode
        // off.
        clearSelection();
        showPanel(bottomBar);
        swapMode = false;
        swapDialogText.setVisibility(View.GONE);
    }

    public void openAction(String action) {
        // actionInProgress stops a second tap from opening another editor fragment. It is cleared
        // in onResume().
        if (!actionInProgress) {
            actionInProgress = true;
            pendingAction = action;
            // The selected cell is passed to the editor through App.currentPath, and the editor
            // result comes back under REQUEST_ACTION.
            App.currentPath = selectedCell;
            App app = (App) getActivity();
            // An action that is neither edit nor filter opens nothing, and the guard stays set
            // until the next onResume.
            if (action.equals("ACTION_EDIT")) {
                app.openFragment(EditFragment.class.getName(), null, REQUEST_ACTION);
            } else if (action.equals("ACTION_FILTER")) {
                app.openFragment(FilterFragment.class.getName(), null, REQUEST_ACTION);
            }
        }
    }

    public final void loadCellImage(final VectorPath cell) {
        // A live bitmap on the cell is shown as it is; otherwise the image is loaded from its
        // path.
        if (cell.bitmap != null && !cell.bitmap.isRecycled()) {
            cell.imageView.setImageBitmap(cell.bitmap);
        } else {
            // The decode size is three times the cell's scaled size: a cell 100 wide with scale 3
            // gives targetWidth 900.
            cell.targetWidth = (int) (cell.width * scale * 3);
            cell.targetHeight = (int) (cell.height * scale * 3);

            // Glide fills the view for display, with white as the placeholder.
            Glide.with(getActivity())
                    .load(cell.imagePath)
                    .placeholder(R.color.white)
                    .override(cell.targetWidth, cell.targetHeight)
                    .into(cell.imageView);


            // A second load in the background keeps a bitmap on the cell for later edits; a null
            // result, or one that arrives after the fragment has left its activity, is dropped.
            cell.loadTask = imageLoader.loadBitmapAsync(
                    new ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            if (result != null && getActivity() != null) {
                                cell.bitmap = (Bitmap) result;
                            }
                        }
                    }, cell.imagePath, cell.targetWidth, cell.targetHeight);
        }
    }

    public void setBorderMargin(int value) {
        this.borderMargin = value;
        // Margins are set on each normal cell's CellLayout inside its positioned container;
        // blurred cells are skipped and keep filling their whole cell.
        for (int i = 0; i < currentFrame.paths.size(); i++) {
            if (!currentFrame.paths.get(i).blurred) {
                CellLayout cell = (CellLayout) currentFrame.paths.get(i).imageView.getParent();
                FrameLayout.LayoutParams cell_lp = (FrameLayout.LayoutParams) cell.getLayoutParams();
                cell_lp.setMargins(borderMargin, borderMargin, borderMargin, borderMargin);
                cell.setLayoutParams(cell_lp);
            }
        }
    }

    public void setBorderRadius(int value) {
        this.borderRadius = value;
        // Each normal cell's CellLayout gets the radius and clips its children, then is redrawn;
        // blurred cells are left with square corners.
        for (int index = 0; index < currentFrame.paths.size(); index++) {
            VectorPath cell = currentFrame.paths.get(index);
            if (!cell.blurred) {
                CellLayout cellView = (CellLayout) cell.imageView.getParent();
                cellView.setClipChildren(true);
                cellView.cornerRadius = value;
                cellView.invalidate();
            }

        }
    }

    public final void highlightTab(TextView tab) {
        // The chosen tab gets the accent text colour and the others black, and all four top icons
        // are set again for each case; a view that matches no tab changes nothing.
        int link = ContextCompat.getColor(getActivity(), R.color.black);
        int linkSelected = ContextCompat.getColor(getActivity(), R.color.colorAccent);
        if (tab == stylesTab) {
            stylesTab.setTextColor(linkSelected);
            effectsTab.setTextColor(link);
            backgroundTab.setTextColor(link);
            stickerTab.setTextColor(link);
            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_normal_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_normal, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_selected, 0, 0);
            stickerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_main_ar_ic_normal, 0, 0);
        } else if (tab == effectsTab) {
            stylesTab.setTextColor(link);
            effectsTab.setTextColor(linkSelected);
            backgroundTab.setTextColor(link);
            stickerTab.setTextColor(link);
            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_pressed_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_pressed, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_selected, 0, 0);
            stickerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_main_ar_ic_normal, 0, 0);
        } else if (tab == backgroundTab) {
            stylesTab.setTextColor(link);
            effectsTab.setTextColor(link);
            backgroundTab.setTextColor(linkSelected);
            stickerTab.setTextColor(link);
            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_pressed_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_normal, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_album_normal, 0, 0);
            stickerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_main_ar_ic_normal, 0, 0);
        } else if (tab == stickerTab) {
            stylesTab.setTextColor(link);
            effectsTab.setTextColor(link);
            backgroundTab.setTextColor(link);
            stickerTab.setTextColor(linkSelected);
            stylesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.collage_pressed_ic, 0, 0);
            effectsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_tab_edit_btn_new_1_ic_normal, 0, 0);
            backgroundTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera_montage_selected, 0, 0);
            stickerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beauty_main_ar_ic_pressed, 0, 0);
        }
    }

    // the two bottom bars replace each other; the option panels hide one another
    @SuppressLint("WrongConstant")
    public void showPanel(View panel) {
        // Any other view is just made visible without hiding anything else.
        if (panel == bottomBarEdit) {
            bottomBar.setVisibility(View.GONE);
        } else if (panel == bottomBar) {
            bottomBarEdit.setVisibility(View.GONE);
        } else if (panel == selectorRecycler || panel == effectsPanel || panel == bgPanel || panel == bgColorPanel) {
            bgPanel.setVisibility(View.GONE);
            bgColorPanel.setVisibility(View.GONE);
            selectorRecycler.setVisibility(View.GONE);
            effectsPanel.setVisibility(View.GONE);
        }

        // Visibility is set only when it differs.
        if (panel.getVisibility() != View.VISIBLE) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Both bars share this listener and are told apart by identity; changes made in code
            // reach the handlers too.
            if (seekBar == marginSeekBar) {
                setBorderMargin(progress);
            } else if (seekBar == radiusSeekBar) {
                setBorderRadius(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class BackgroundSelector implements ResultCallback {
        @Override
        @SuppressLint("WrongConstant")
        public void onResult(Object result) {
            // The result is an Integer: 0 shows the default white, and any other value is used as
            // a colour resource, which replaces a free colour from the bar.
            bgColor = (Integer) result;
            collageContainer.setBackgroundResource(bgColor == 0 ? R.color.white : bgColor);

            // Blurred cells are shown only on the default background and hidden under any chosen
            // colour.
            for (int i = 0; i < currentFrame.paths.size(); i++) {
                VectorPath cell = currentFrame.paths.get(i);
                if (cell.blurred) {
                    if (bgColor == 0) {
                        cell.imageView.setVisibility(View.VISIBLE);
                    } else {
                        cell.imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public class StickerSelector implements ResultCallback {
        @Override
        public void onResult(Object result) {
            StickerItem stickerItem = (StickerItem) result;

            // A sticker source of digits only is a drawable resource id; any other source is an
            // image path.
            StickerView stickerView = new StickerView(getActivity());

            if (TextUtils.isDigitsOnly(stickerItem.source)) {
                stickerView.setImageResource(Integer.parseInt(stickerItem.source));
            } else {
                stickerView.setImagePath(stickerItem.source);
            }
            stickerView.setOperationListener(new StickerOperationListener(CollageFragment.this, stickerView));

            // Each sticker view covers the whole collage container, is kept in stickerViews, and
            // becomes the only sticker in edit mode.
            collageContainer.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            stickerViews.add(stickerView);

            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }
            currentSticker = stickerView;
            currentSticker.setInEdit(true);
        }
    }

    public class ColorChangeListener implements ColorSeekBar.OnColorChangeListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onColorChangeListener(int position, int value, int color) {
            // Any colour from the bar sets bgColor to -1 so onViewCreated can restore it from
            // freeBgColor, and it hides blurred cells just like a colour resource does.
            if (!ignoreColorChange) {
                bgColor = -1;
                freeBgColor = color;
                collageContainer.setBackgroundColor(color);
                for (int i = 0; i < currentFrame.paths.size(); i++) {
                    VectorPath cell = currentFrame.paths.get(i);
                    if (cell.blurred) {
                        cell.imageView.setVisibility(View.GONE);
                    }
                }
            }
            // The guard is cleared on every callback, so only the first one after onViewCreated is
            // dropped.
            ignoreColorChange = false;
        }
    }

    public class DismissOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            resetEdit();
        }
    }

}
