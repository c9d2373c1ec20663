/*
 * Lets the user draw over a photo and then either write the result to a fixed JPEG, returning its
 * path to the host activity, or pass the file to a DoSaveFile for upload. The starting image is a
 * path from the arguments or saved state, loaded with Picasso, or a picture from the gallery or
 * camera. Both of those come back through startActivityForResult into onActivityResult, and
 * Picasso Targets hand the bitmap to the DrawingView. The ViewAnimator shows child 1 while a load
 * runs and child 0 once it ends. SetOnDoSave and SetPhotoDescVisible take effect only if called
 * before a save and before view creation respectively.
 */
package ir.talnenex.minadental;

import Listener.DataSaveCallBack;
import Listener.DoSaveFile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.konifar.fab_transformation.FabTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import model.Photo;

import retrofit.mime.TypedFile;

import widget.DrawingView;
import widget.ImageUtility;
import widget.Utils;

public class PhotoDrawFragment extends Fragment implements View.OnClickListener {
    /**
     * Key for the image source: either a loadable path or a string containing "newdoc", which
     * means a blank canvas and a local save.
     */
    public static final String ARG_ITEM = "PhotoPath";
    public static final String ARG_PHOTO = "Photo";
    public static final String ARG_ISNEWPHOTO = "ISNEWPHOTO";

    /**
     * If it contains "newdoc", nothing is loaded and SaveImage writes a local file; exactly
     * "newdoc_sign" picks the sign file name, any other "newdoc" value picks the selfie name.
     */
    String PhotoPath;

    /**
     * Palette indexed by each color button's tag. Its 16 entries give two rows of 8 buttons in
     * portrait and one row of 16 in landscape, and index 11 is the starting drawing color.
     */
    static int[] COLORS = new int[]{Color.rgb(0xff, 0x33, 0xff), Color.rgb(0xff, 0xe6,
            0x66), Color.rgb(0x94, 0x42, 0x32), Color.rgb(0xba, 0x7b, 0x44),
            Color.rgb(0xfc, 0x14, 0x14), Color.rgb(0x66, 0xff, 0xff), Color.rgb(0x46, 0x4e, 0xca), Color.rgb(0xbe, 0xff, 0x5b), Color.rgb(0x0f, 0xe6, 0x00),
            Color.rgb(0x7b, 0x00, 0xe6), Color.rgb(0xff, 0xbb, 0x32), Color.rgb(0x07, 0x05, 0x00), Color.rgb(129, 128, 127),
            Color.rgb(255, 4, 139), Color.rgb(51, 204, 255), Color.rgb(102, 255, 204)};

    /**
     * Request code matched in onActivityResult to tell a gallery pick apart from a camera capture,
     * whose code is CAMERA_REQUEST.
     */
    private static final int GALLERY_REQUEST = 9391;
    private ViewAnimator animator;
    private ProgressBar image_upload_progress;

    private DrawingView mDrawingView;

    private SeekBar mBrushStroke;
    private ViewGroup mBrushPanel;
    private ViewGroup mBrushColors;

    FloatingActionButton fab;
    /**
     * Applied to the description button only once, in onCreateView; GONE unless
     * SetPhotoDescVisible ran first.
     */
    int PhotoDescVisible = View.GONE;
    RelativeLayout photo_desc_edit;

    /**
     * Shared by every color button: the tag set in createToolButton is the palette index, and
     * picking a color also slides the panel away.
     */
    private View.OnClickListener mButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mDrawingView.setDrawingColor(COLORS[(Integer) v.getTag()]);
            hideBrushPanel();
        }
    };
    /**
     * Set through SetOnDoSave; while null, the upload branch of SaveImage returns without doing
     * anything.
     */
    DoSaveFile mDoSaveFile;

    View sheet;
    View overlay;
    Photo photo;

    public void SetOnDoSave(DoSaveFile doSaveFile) {
        mDoSaveFile = doSaveFile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.w("onCreate photo fragment", "here");
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments take priority over saved state, and a Photo is read only from the same bundle
        // that supplied the path.
        if (getArguments() != null
                && getArguments().containsKey(ARG_ITEM)) {
            PhotoPath = getArguments().getString(ARG_ITEM);
            if (getArguments().containsKey(ARG_PHOTO)) {
                photo = (Photo) getArguments().getSerializable(ARG_PHOTO);
            }
        } else {
            if (savedInstanceState != null
                    && savedInstanceState.containsKey(ARG_ITEM)) {
                PhotoPath = savedInstanceState.getString(ARG_ITEM);
                if (savedInstanceState.containsKey(ARG_PHOTO)) {
                    photo = (Photo) savedInstanceState.getSerializable(ARG_PHOTO);
                }
            }
        }
        // The file a camera opened before a recreation writes to.
        if (savedInstanceState != null) {
            captureFile = (File) savedInstanceState.getSerializable("captureFile");
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Path and Photo are stored so the recreated fragment reaches the same branch of onCreate
        // through savedInstanceState.
        if (PhotoPath != null) {
            outState.putString(ARG_ITEM, PhotoPath);

        }
        if (photo != null) {
            outState.putSerializable(ARG_PHOTO, photo);
        }
        // Stored even when null, so a camera result that arrives after recreation can still find
        // the file it was written to.
        outState.putSerializable("captureFile", captureFile);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Progress is used directly as the stroke width. The listener is attached before
        // setProgress(7), so that value reaches the drawing view as the initial stroke if the bar
        // was not already at 7.
        mBrushStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                mDrawingView.setDrawingStroke(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mBrushStroke.setProgress(7);

        // hideBrushPanel moves the panel down by its own height, which is only known after layout,
        // so hiding waits for the first pre-draw. Returning false skips that frame so the open
        // panel is never drawn, and the listener removes itself so it runs once.
        mBrushPanel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mBrushPanel.getViewTreeObserver().removeOnPreDrawListener(this);
                hideBrushPanel();
                return false;
            }
        });

        // onActivityCreated follows onCreateView, so mBrushColors, mBrushStroke and mBrushPanel
        // are already assigned here.
        createBrushPanelContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_photo_draw, container, false);

        // Each action button, like the FAB, overlay and sheet entries below, is dispatched by id
        // in this fragment's onClick.
        v.findViewById(R.id.action_brush).setOnClickListener(this);
        v.findViewById(R.id.action_save).setOnClickListener(this);
        v.findViewById(R.id.action_eraser).setOnClickListener(this);
        v.findViewById(R.id.action_undo).setOnClickListener(this);
        v.findViewById(R.id.action_redo).setOnClickListener(this);
        v.findViewById(R.id.action_cancel).setOnClickListener(this);
        v.findViewById(R.id.action_share).setOnClickListener(this);
        v.findViewById(R.id.photo_desc_edit).setOnClickListener(this);

        photo_desc_edit = (RelativeLayout) v.findViewById(R.id.photo_desc_edit);
        // PhotoDescVisible must be set with SetPhotoDescVisible before the view is created.
        // Later calls do not reach the view that already exists.
        photo_desc_edit.setVisibility(PhotoDescVisible);


        fab = (FloatingActionButton) v.findViewById(R.id.fab);
        fab.setOnClickListener(this);

        sheet = v.findViewById(R.id.sheet);
        overlay = v.findViewById(R.id.overlay);

        overlay.setOnClickListener(this);
        v.findViewById(R.id.get_camera).setOnClickListener(this);
        v.findViewById(R.id.get_gallery).setOnClickListener(this);

        animator = (ViewAnimator) v.findViewById(R.id.animator);
        image_upload_progress = (ProgressBar) v.findViewById(R.id.image_upload_progress);

        // The drawing view is set up before LoadPhoto runs below, because the Picasso target
        // writes into it.
        mDrawingView = (DrawingView) v.findViewById(R.id.drawing_view);
        mDrawingView.setDrawingColor(COLORS[11]);
        mBrushPanel = (ViewGroup) v.findViewById(R.id.brush_panel);
        mBrushColors = (ViewGroup) v.findViewById(R.id.brush_colors);
        mBrushStroke = (SeekBar) v.findViewById(R.id.brush_stroke);
        // Placeholder "newdoc" paths start on an empty canvas; any other non-null path is loaded
        // at once.
        if (PhotoPath != null && !PhotoPath.contains("newdoc")) {
            LoadPhoto(PhotoPath);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideBrushPanel();
    }

    public void SetPhotoDescVisible(int visible) {
        PhotoDescVisible = visible;
    }

    /**
     * Picasso skips both memory and network caches, so a changed file at the same path is read
     * again. The target sets the bitmap unscaled, unlike targetByresize; a null or empty path
     * leaves the view unchanged.
     */
    public void LoadPhoto(String Path) {
        if (Path != null && !Path.isEmpty()) {
            animator.setDisplayedChild(1);
            Picasso.with(getContext()).load(Path)
                    .placeholder(R.drawable.circular_progress_bar)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.ic_launcher)
                    .into(target);
        }
    }

    /**
     * A visible FAB means the sheet is closed; the transformation hides the FAB and opens the
     * sheet with the overlay behind it.
     */
    public void fabclick() {
        if (fab.getVisibility() == View.VISIBLE) {
            FabTransformation.with(fab).setOverlay(overlay).transformTo(sheet);
        }
    }

    /**
     * Only reverses when the sheet is open, so the gallery, camera and description handlers can
     * call it unconditionally.
     */
    public void OverlayClick() {
        if (fab.getVisibility() != View.VISIBLE) {
            FabTransformation.with(fab).setOverlay(overlay).transformFrom(sheet);
        }
    }

    /**
     * Starts a new TableRow every row_count colors. In portrait, i=0 and i=8 open rows, giving 2
     * rows of 8; in landscape only i=0 does, giving 1 row of 16. currentRow is never null when
     * used because i=0 always opens a row.
     */
    private void createBrushPanelContent() {
        boolean isLandscape = isLandscape();
        int row_count = isLandscape ? 16 : 8;
        TableRow currentRow = null;
        for (int i = 0; i < COLORS.length; i++) {
            if (i % row_count == 0) {
                currentRow = new TableRow(getContext());
                mBrushColors.addView(currentRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            currentRow.addView(createToolButton(currentRow, R.drawable.ic_paint_splot, i));
        }
    }

    /**
     * The panel is open at translationY 0, and the FAB is hidden while it is open.
     */
    private void showBrushPanel() {
        fab.hide();
        mBrushPanel.animate().translationY(0).start();
    }

    public void hideBrushPanel() {
        mBrushPanel.animate().translationY(mBrushPanel.getHeight()).start();
        fab.show();
    }

    private boolean isLandscape() {
        return getResources().getBoolean(R.bool.is_landscape);
    }

    /**
     * Inflated against root only for its layout params, without attaching; the caller adds the
     * button. A colorIndex of -1 leaves the button untagged and untinted.
     */
    private ImageButton createToolButton(ViewGroup root, int resId, int colorIndex) {

        ImageButton button = (ImageButton) getActivity().getLayoutInflater().inflate(
                R.layout.button_paint_spot, root, false);
        button.setImageResource(resId);
        button.setOnClickListener(mButtonClick);
        if (colorIndex != -1) {
            button.setTag(colorIndex);
            button.setColorFilter(COLORS[colorIndex]);
        }
        return button;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_save:
                SaveImage();
                break;
            case R.id.action_eraser:
                OnEraser();
                break;
            case R.id.action_undo:
                OnUndo();
                break;
            case R.id.action_redo:
                OnRedo();
                break;
            case R.id.action_cancel:
                OnCancel();
                break;
            case R.id.action_share:
                OnShare();
                break;
            case R.id.action_brush:
                OnShowBrush();
                break;

            case R.id.fab:
                fabclick();
                break;
            case R.id.overlay:
                OverlayClick();
                break;
            case R.id.get_gallery:
                on_get_gallery();
                break;
            case R.id.get_camera:
                on_get_camera();
                break;
            case R.id.photo_desc_edit:
                OnEditDesc();
                break;

        }
    }

    /**
     * In the "newdoc" branch, the canvas is written as JPEG quality 90 to a fixed file in a
     * "newdoc" folder on external storage. On success the absolute path is returned under
     * "ARG_PHOTORESULT_ITEM" with RESULT_OK and the host activity finishes.
     */
    private void SaveImage() {
        if (PhotoPath != null && PhotoPath.contains("newdoc")) {
            Log.w("SaveImage", "else");
            Bitmap bitmap = ImageUtility.captureViewToBitmap(mDrawingView);
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/newdoc");
            Log.w("myDir", myDir.getAbsolutePath());
            if (!myDir.exists()) {
                Log.w("myDir", "!myDir.exists()");
                myDir.mkdirs();
            }
            String fname;
            if (PhotoPath.equals("newdoc_sign")) {
                fname = "NEWDOC_SIGN_IMAGE.jpg";
            } else {
                fname = "NEWDOC_SELFIE_IMAGE.jpg";
            }
            File file = new File(myDir, fname);
            Log.w("file", file.getAbsolutePath());
            if (file.exists()) {
                Log.w("file", "file.exists");
            }
            // The old file is removed and recreated so each save replaces it; a createNewFile
            // error is only logged, and opening the stream then reports any real failure.
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A false result from compress is turned into an exception so it reaches the same
                // toast-and-stay path as a write error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out))
                    throw new IOException("compress failed");
                out.flush();

            } catch (Exception e) {
                // Nothing usable was written: the failure is told and the screen stays open.
                e.printStackTrace();
                Toast.makeText(getContext(), getString(R.string.photo_file_failed), Toast.LENGTH_LONG).show();
                return;
            }
            Bundle ResultData = new Bundle();
            ResultData.putSerializable("ARG_PHOTORESULT_ITEM", file.getAbsolutePath());
            Intent returnIntent = new Intent();
            returnIntent.putExtras(ResultData);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();

        } else {

            // Upload branch: the canvas goes to a file made by ImageUtility, and the progress bar
            // shows from here until a callback or the null-file check hides it.
            if (mDoSaveFile == null) return;

            image_upload_progress.setVisibility(View.VISIBLE);
            Bitmap bitmap = ImageUtility.captureViewToBitmap(mDrawingView);
            File file = ImageUtility.saveBitmapToFile(getContext(), bitmap);
            // If the bitmap could not be written, the progress bar is hidden and the saver reports it.
            if (file == null) {
                image_upload_progress.setVisibility(View.INVISIBLE);
                mDoSaveFile.failure(getString(R.string.photo_file_failed));
                return;
            }
            // The file is wrapped as a multipart Retrofit body; both callbacks hide the progress
            // bar and show a toast.
            TypedFile typedFile = new TypedFile("multipart/form-data", file);
            mDoSaveFile.StartSave(typedFile, new DataSaveCallBack() {
                @Override
                public void success(Object result) {
                    image_upload_progress.setVisibility(View.INVISIBLE);
                    Log.w("StartSave", "success");

                    Toast.makeText(getContext(), getString(R.string.Successful), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void failure(String ErrorStr) {
                    Toast.makeText(getContext(), ErrorStr, Toast.LENGTH_LONG).show();
                    Log.w("StartSave", "failure");
                    image_upload_progress.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Reads the view through its drawing cache. The cached bitmap belongs to the view and is
     * dropped when the cache is disabled, so an immutable copy with the same config is taken
     * first.
     */
    public Bitmap GetDrawBitmap() {

        mDrawingView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mDrawingView.setDrawingCacheEnabled(true);
        mDrawingView.buildDrawingCache();
        Bitmap bitmap = mDrawingView.getDrawingCache();
        bitmap = bitmap.copy(bitmap.getConfig(), false);
        mDrawingView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private void OnShare() {
        // Sharing happens only when the capture produced a bitmap.
        Bitmap bitmap = ImageUtility.captureViewToBitmap(mDrawingView);
        if (bitmap != null) {
            ImageUtility.ShareBitmap(getContext(), bitmap);
        }
    }


    /**
     * This and the next three handlers pass straight to the DrawingView's own clear, redo, undo
     * and eraser operations.
     */
    private void OnCancel() {
        mDrawingView.clearDrawing();
    }

    private void OnRedo() {
        mDrawingView.redoOperation();
    }

    private void OnUndo() {
        mDrawingView.undoOperation();
    }

    private void OnEraser() {
        mDrawingView.enableEraser();
    }

    private void OnShowBrush() {
        // The panel may start invisible in the layout, so it is made visible before the toggle. A
        // translationY of 0 means open and leads to hiding; any other value leads to showing.
        if (mBrushPanel.getVisibility() != View.VISIBLE) {
            mBrushPanel.setVisibility(View.VISIBLE);
        }

        if (mBrushPanel.getTranslationY() == 0) {
            hideBrushPanel();
        } else {
            showBrushPanel();
        }
    }

    public void on_get_gallery() {
        OverlayClick();
        OpenImage();
    }

    public void OpenImage() {
        // Child 0 is shown before the picker opens; the chosen image comes back in
        // onActivityResult under GALLERY_REQUEST.
        animator.setDisplayedChild(0);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY_REQUEST);
    }

    public void on_get_camera() {
        OverlayClick();
        CaptureImage();
    }

    public void OnEditDesc() {

        // Always closes the sheet, but opens PhotoTextActivity only when a Photo came in through
        // arguments or saved state.
        OverlayClick();
        if (photo != null) {
            Intent intent = new Intent(getContext(), PhotoTextActivity.class);
            intent.putExtra(ARG_PHOTO, (Serializable) photo);
            startActivity(intent);
        }
    }

    private static final int CAMERA_REQUEST = 1;
    /**
     * Where the camera writes; set by CaptureImage and restored from instance state.
     * mCurrentPhotoPath holds the same file's path on the API 23+ branch.
     */
    File captureFile;
    String mCurrentPhotoPath;

    /**
     * createTempFile adds a unique part to the "temp" prefix, so each capture gets a new file in
     * the app's external pictures folder; its path is recorded for onActivityResult.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "temp";
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public void CaptureImage() {
        // From API 23 on, the camera gets a FileProvider content URI to a temp file in the app's
        // folder. Earlier versions get a file URI to a fixed temp.jpg at the external storage
        // root. If the temp file cannot be made, only a toast is shown and no camera starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Create the File where the photo should go
            captureFile = null;
            try {
                captureFile = createImageFile();

            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(getContext(), getString(R.string.photo_file_failed), Toast.LENGTH_LONG).show();
            }
            // Continue only if the File was successfully created
            if (captureFile != null) {
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "ir.talnenex.minadental.fileprovider",
                        captureFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        } else {

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
    }

    private String image;
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target. Used by LoadPhoto,
     * it sets the bitmap at its loaded size and returns to child 0 whether the load succeeds or
     * fails.
     */
    private Target target = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            animator.setDisplayedChild(0);
            mDrawingView.setShape(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable e) {
            animator.setDisplayedChild(0);

        }

        @Override
        public void onPrepareLoad(Drawable errorDrawable) {
        }

    };

    /**
     * Used for gallery and camera images: the bitmap is scaled to the DrawingView's width and
     * height fields before it becomes the shape.
     */
    private Target targetByresize = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            animator.setDisplayedChild(0);
            bitmap = ImageUtility.resize(bitmap, mDrawingView.width, mDrawingView.height);
            mDrawingView.setShape(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable e) {
            animator.setDisplayedChild(0);

        }

        @Override
        public void onPrepareLoad(Drawable errorDrawable) {
        }

    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result needs RESULT_OK and data; the picked URI is loaded through
        // targetByresize while child 1 shows.
        if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            image = data.getData().toString();
            Uri selectedImageUri = data.getData();
            Utils.getPath(getContext(), selectedImageUri);
            animator.setDisplayedChild(1);
            Picasso.with(getContext()).load(image).into(targetByresize);

        } else {
            // captureFile is non-null only if CaptureImage made a target, possibly restored after
            // recreation; cancelled captures fall through with no change.
            if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK && captureFile != null) {
                try {
                    // On this branch the file is decoded directly from mCurrentPhotoPath, and a
                    // Picasso load of the same file is also started; both end by setting a resized
                    // shape. A failed decode returns to child 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        File f = new File(mCurrentPhotoPath);
                        final Uri contentUri = Uri.fromFile(f);
                        Bitmap bitmap = null;
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        bmOptions.inJustDecodeBounds = false;
                        bmOptions.inPurgeable = true;
                        bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
                        animator.setDisplayedChild(1);
                        if (bitmap != null) {
                            Picasso.with(getContext()).load(contentUri).into(targetByresize);

                            bitmap = ImageUtility.resize(bitmap, mDrawingView.width, mDrawingView.height);
                            mDrawingView.setShape(bitmap);
                        } else
                            animator.setDisplayedChild(0);


                    } else {
                        Uri selectedImage = Uri.fromFile(captureFile);
                        // Notifies content observers that the file behind this URI changed before
                        // it is loaded and decoded.
                        getContext().getContentResolver().notifyChange(selectedImage, null);

                        animator.setDisplayedChild(1);
                        Picasso.with(getContext()).load(selectedImage).into(targetByresize);
                        Bitmap bitmap = BitmapFactory.decodeFile(selectedImage.getPath());
                        bitmap = ImageUtility.resize(bitmap, mDrawingView.width, mDrawingView.height);
                        mDrawingView.setShape(bitmap);
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the content provider behind the URI for its DATA column, moves to the first row and
     * returns that column's string.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
}
