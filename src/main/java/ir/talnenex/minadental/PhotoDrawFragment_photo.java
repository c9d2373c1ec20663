/*
 * Shows a photo as the background of a DrawingView and lets the user draw on it with a palette of
 * colors, a stroke-width seek bar, an eraser, undo, redo, clear and share. A new background can
 * come from the gallery or the camera and is loaded through Picasso into one of two Target fields.
 * PhotoPath and photo come from the arguments or the saved state, and captureFile and
 * mCurrentPhotoPath are also kept there so a camera result can still be handled after recreation.
 * Saving goes one of two ways: paths containing "newdoc" are written to a fixed JPEG and returned
 * as the activity result; other paths are uploaded through the DoSaveFile given to SetOnDoSave.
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

public class PhotoDrawFragment_photo extends Fragment implements View.OnClickListener {

    /**
     * Keys shared by the arguments Bundle and the saved state. The path under ARG_ITEM also
     * decides, in onCreateView and SaveImage, whether a photo is loaded and how the drawing is
     * saved.
     */
    public static final String ARG_PHOTO = "Photo";
    public static final String ARG_ITEM = "PhotoPath";
    public static final String ARG_ISNEWPHOTO = "ISNEWPHOTO";
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 9391;
    /**
     * عملیات روی فایل رو بعهده می گیرد
     */
    DoSaveFile mDoSaveFile;
    /**
     * Brush palette. Each color button stores its index here as its tag, and mButtonClick reads
     * that tag back. The 16 entries make two rows of 8 in portrait or one row of 16 in landscape.
     */
    static int[] COLORS = {
            Color.rgb(0xFF, 0x33, 0xFF),
            Color.rgb(0xFF, 0xE6, 0x66),
            Color.rgb(0x94, 0x42, 0x32),
            Color.rgb(0xBA, 0x7B, 0x44),
            Color.rgb(0xfc, 0x14, 0x14),
            Color.rgb(0x66, 0xff, 0xff),
            Color.rgb(0x46, 0x4e, 0xCA),
            Color.rgb(0xBE, 0xff, 0x5b),
            Color.rgb(0x0f, 0xe6, 0x00),
            Color.rgb(0x7b, 0x00, 0xe6),
            Color.rgb(0xff, 0xbb, 0x32),
            Color.rgb(0x07, 0x05, 0x00),
            Color.rgb(0x81, 0x80, 0x7f),
            Color.rgb(0xff, 0x04, 0x8b),
            Color.rgb(0x33, 0xcc, 0xff),
            Color.rgb(0x66, 0xff, 0xcc)
    };
    /**
     * Absolute path of the temp file made by createImageFile. On API 23 and up, the camera result
     * is decoded from this path, so it is saved with the instance state.
     */
    String mCurrentPhotoPath;
    /**
     * Output file handed to the camera. onActivityResult ignores a camera result while this is
     * null.
     */
    File captureFile;
    View sheet;
    View overlay;
    /**
     * Visibility given to photo_desc_edit when the view is inflated; it stays GONE unless
     * SetPhotoDescVisible is called first.
     */
    int PhotoDescVisible = View.GONE;
    Photo photo;
    FloatingActionButton fab;
    RelativeLayout photo_desc_edit;
    /**
     * Image location to load. A value containing "newdoc" skips loading, and SaveImage then writes
     * a local file instead of uploading.
     */
    String PhotoPath;
    private DrawingView mDrawingView;
    private SeekBar mBrushStroke;
    private ViewGroup mBrushPanel;
    private ViewGroup mBrushColors;
    private ViewAnimator animator;
    private ProgressBar image_upload_progress;
    /**
     * Shared by every palette button. The tag set in createToolButton is the COLORS index, and
     * picking a color also slides the panel away.
     */
    private View.OnClickListener mButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDrawingView.setDrawingColor(COLORS[(Integer) v.getTag()]);
            hideBrushPanel();
        }
    };
    private String image;
    /**
     * Kept in a field because Picasso holds a Target only weakly. Child 1 of the animator is the
     * loading state and child 0 the normal view, so both outcomes switch back to 0.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            animator.setDisplayedChild(0);
        }

        @Override
        public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
            animator.setDisplayedChild(0);
            // The bitmap is set at the size Picasso delivers, without scaling to the view.
            mDrawingView.setShape(bmp);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
    /**
     * Used for gallery and camera results. It scales the bitmap to the DrawingView's width and
     * height before setting it, so those fields must already hold the view's size.
     */
    private Target targetByresize = new Target() {
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            animator.setDisplayedChild(0);
        }

        @Override
        public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
            animator.setDisplayedChild(0);
            Bitmap ResizedImage = ImageUtility.resize(bmp, mDrawingView.width, mDrawingView.height);
            mDrawingView.setShape(ResizedImage);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Must be called before a save in upload mode; without a saver, SaveImage returns at once in
     * that mode.
     */
    public void SetOnDoSave(DoSaveFile doSaveFile) {

        mDoSaveFile = doSaveFile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.w("onCreate photo fragment", "here");
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Arguments win over saved state. When neither holds ARG_ITEM, PhotoPath stays null,
        // nothing is loaded and saving uses the upload branch.
        if (getArguments() != null && getArguments().containsKey(ARG_ITEM)) {
            /**
             * Get Selectede Photo
             */
            PhotoPath = getArguments().getString(ARG_ITEM);
            if (getArguments().containsKey(ARG_PHOTO)) {
                photo = (Photo) getArguments().getSerializable(ARG_PHOTO);

            }

        } else if (savedInstanceState != null && savedInstanceState.containsKey(ARG_ITEM)) {
            /**
             * Get Selectede Photo
             */
            PhotoPath = savedInstanceState.getString(ARG_ITEM);
            if (savedInstanceState.containsKey(ARG_PHOTO)) {
                photo = (Photo) savedInstanceState.getSerializable(ARG_PHOTO);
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
        // Null values are left out, so the containsKey checks in onCreate fail and the fields stay
        // null.
        if (PhotoPath != null)
            outState.putString(ARG_ITEM, PhotoPath);
        if (photo != null)
            outState.putSerializable(ARG_PHOTO, photo);
        // Written even when null, so onCreate restores exactly what was here.
        outState.putSerializable("captureFile", captureFile);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Runs after onCreateView, which assigned mBrushStroke, mBrushPanel and mBrushColors. The
        // progress value is passed unchanged as the stroke width.
        mBrushStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mDrawingView.setDrawingStroke(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Sets the starting width through the listener above; SeekBar calls the listener only when
        // this differs from the current progress.
        mBrushStroke.setProgress(7);

        // The panel's height is only known after layout, so the first hide waits for the pre-draw
        // pass. The listener removes itself so it runs once, and returning false skips that frame
        // so the panel is never drawn in its unmoved position.
        mBrushPanel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mBrushPanel.getViewTreeObserver().removeOnPreDrawListener(this);
                hideBrushPanel();
                return false;
            }
        });

        // Builds the color buttons inside mBrushColors each time the activity is created for this
        // view.
        createBrushPanelContent();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_photo_draw_photo, container, false);

        rootView.findViewById(R.id.action_brush).setOnClickListener(this);
        rootView.findViewById(R.id.action_save).setOnClickListener(this);
        rootView.findViewById(R.id.action_eraser).setOnClickListener(this);
        rootView.findViewById(R.id.action_undo).setOnClickListener(this);
        rootView.findViewById(R.id.action_redo).setOnClickListener(this);
        rootView.findViewById(R.id.action_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.action_share).setOnClickListener(this);
        rootView.findViewById(R.id.photo_desc_edit).setOnClickListener(this);
        // Also registered for clicks above, so tapping it opens the description editor.
        photo_desc_edit = (RelativeLayout) rootView.findViewById(R.id.photo_desc_edit);
        // The visibility must be set through SetPhotoDescVisible before the view is created. A
        // later call has no effect on a view that already exists.
        photo_desc_edit.setVisibility(PhotoDescVisible);


        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(this);

        sheet = rootView.findViewById(R.id.sheet);
        overlay = rootView.findViewById(R.id.overlay);
        overlay.setOnClickListener(this);


        rootView.findViewById(R.id.get_camera).setOnClickListener(this);
        rootView.findViewById(R.id.get_gallery).setOnClickListener(this);
        animator = (ViewAnimator) rootView.findViewById(R.id.animator);
        image_upload_progress = (ProgressBar) rootView.findViewById(R.id.image_upload_progress);


        mDrawingView = (DrawingView) rootView
                .findViewById(R.id.drawing_view);
        // Starts with palette entry 11, the same color as the twelfth button.
        mDrawingView.setDrawingColor(COLORS[11]);

        mBrushPanel = (ViewGroup) rootView.findViewById(R.id.brush_panel);
        mBrushColors = (ViewGroup) rootView.findViewById(R.id.brush_colors);

        mBrushStroke = (SeekBar) rootView.findViewById(R.id.brush_stroke);


        // "newdoc" paths start with an empty canvas; other non-null paths are loaded at once.
        if (PhotoPath != null && !PhotoPath.contains("newdoc")) {
            LoadPhoto(PhotoPath);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses the panel's current height; before the first layout that height is 0, which is why
        // the pre-draw listener repeats the hide.
        hideBrushPanel();
    }

    public void SetPhotoDescVisible(int visible) {
        PhotoDescVisible = visible;
    }

    /**
     * Null or empty paths are ignored. Both Picasso caches are bypassed, so a changed image at the
     * same path is fetched again rather than served from memory.
     */
    public void LoadPhoto(String Path) {
        if (Path != null && !Path.isEmpty()) {
            animator.setDisplayedChild(1);

            Picasso
                    .with(getContext())
                    .load(Path)
                    .placeholder(R.drawable.circular_progress_bar)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.ic_launcher)
                    .into(target);
        }
    }

    /**
     * Opens the sheet only while the fab is visible, and OverlayClick closes it only while it is
     * hidden, so repeated calls of either do nothing.
     */
    public void fabclick() {
        if (fab.getVisibility() == View.VISIBLE)
            FabTransformation.with(fab).setOverlay(overlay).transformTo(sheet);
    }

    public void OverlayClick() {
        if (fab.getVisibility() != View.VISIBLE)
            FabTransformation.with(fab).setOverlay(overlay).transformFrom(sheet);
    }


    private void createBrushPanelContent() {

        TableRow row = null;

        // With 8 per row in portrait, indices 0 and 8 start a new TableRow, giving rows 0–7 and
        // 8–15. In landscape only index 0 starts one.
        int rowLimit = isLandscape() ? 16 : 8;

        for (int i = 0; i < COLORS.length; i++) {
            // Index 0 always starts a row, so row is never null when a button is added.
            if (i % rowLimit == 0) {
                row = new TableRow(getContext());
                mBrushColors.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }

            row.addView(createToolButton(row, R.drawable.ic_paint_splot, i));
        }

    }


    /**
     * A translation of 0 puts the panel in its laid-out place; the fab is hidden while the panel
     * is open.
     */
    private void showBrushPanel() {
        fab.hide();
        mBrushPanel.animate()
                .translationY(0f)
                .start();
    }

    /**
     * Moves the panel down by its own height so it leaves the screen, then brings the fab back.
     */
    public void hideBrushPanel() {
        mBrushPanel
                .animate()
                .translationY(mBrushPanel.getHeight())
                .start();
        fab.show();
    }

    private boolean isLandscape() {
        return getResources().getBoolean(R.bool.is_landscape);
    }

    /**
     * Inflated against parent only for its layout params; the caller adds it. A tag of -1 leaves
     * the button untinted and without a tag.
     */
    private ImageButton createToolButton(ViewGroup parent, int drawableResId, int tag) {
        ImageButton button = (ImageButton) getActivity().getLayoutInflater().inflate(R.layout.button_paint_spot, parent, false);

        button.setImageResource(drawableResId);
        button.setOnClickListener(mButtonClick);

        if (tag != -1) {
            button.setTag(tag);
            button.setColorFilter(COLORS[tag]);
        }

        return button;
    }

    @Override
    public void onClick(View view) {

        // Views whose id is not listed here are ignored.
        switch (view.getId()) {

            case R.id.photo_desc_edit:
                OnEditDesc();
                break;
            case R.id.fab:
                fabclick();
                break;


            case R.id.overlay:
                OverlayClick();
                break;

            case R.id.get_camera:
                on_get_camera();
                break;
            case R.id.get_gallery:
                on_get_gallery();
                break;
            case R.id.action_brush:
                OnShowBrush();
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
            case R.id.action_save:
                SaveImage();
                break;
        }

    }

    /**
     * In "newdoc" mode the drawing is written to external storage and returned to the calling
     * activity; in any other case it goes to a temp file and is uploaded through mDoSaveFile.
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
            String fname = "";
            // Only the exact path "newdoc_sign" gets the sign file name; any other "newdoc" path
            // is saved under the selfie name.
            if (PhotoPath.equals("newdoc_sign"))
                fname = "NEWDOC_SIGN_IMAGE.jpg";
            else
                fname = "NEWDOC_SELFIE_IMAGE.jpg";
            File file = new File(myDir, fname);
            Log.w("file", file.getAbsolutePath());
            if (file.exists()) {

                Log.w("file", "file.exists");
            }
            // The old file is removed so every save replaces it. A write error is told and no
            // result is returned.
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // compress returning false is treated like a write error: a toast is shown and the
                // activity keeps running without a result.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out))
                    throw new IOException("compress failed");
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), getString(R.string.photo_file_failed), Toast.LENGTH_LONG).show();
                return;
            }
            // The caller reads the absolute path under "ARG_PHOTORESULT_ITEM" from the result
            // Intent, delivered once finish() closes this activity.
            Bundle ResultData = new Bundle();
            ResultData.putSerializable("ARG_PHOTORESULT_ITEM", file.getAbsolutePath());
            Intent intent = new Intent();
            intent.putExtras(ResultData);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {


            if (mDoSaveFile == null)
                return;


            // Stays visible until one of the callbacks below hides it.
            image_upload_progress.setVisibility(View.VISIBLE);


            Bitmap bitmap = ImageUtility.captureViewToBitmap(mDrawingView);
            File file = ImageUtility.saveBitmapToFile(getContext(), bitmap);
            // If the bitmap could not be written, the progress bar is hidden and the saver reports it.
            if (file == null) {
                image_upload_progress.setVisibility(View.INVISIBLE);
                mDoSaveFile.failure(getString(R.string.photo_file_failed));
                return;
            }

            // Wraps the saved file for a Retrofit multipart upload.
            TypedFile typedFile = new TypedFile("multipart/form-data", file);

            // Both callbacks hide the progress bar; on success a fixed message is shown, and on
            // failure the saver's own error text.
            mDoSaveFile.StartSave(typedFile, new DataSaveCallBack() {
                @Override
                public void success(Object o) {

                    image_upload_progress.setVisibility(View.INVISIBLE);
                    Log.w("StartSave", "success");
                    Toast.makeText(getContext(), getString(R.string.Successful), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void failure(String Error) {

                    Toast.makeText(getContext(), Error, Toast.LENGTH_LONG).show();
                    Log.w("StartSave", "failure");

                    image_upload_progress.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * The drawing cache is dropped when caching is turned off, so the returned bitmap is a copy
     * (immutable, since the copy flag is false) and stays valid afterwards.
     */
    public Bitmap GetDrawBitmap() {
        mDrawingView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mDrawingView.setDrawingCacheEnabled(true);
        mDrawingView.buildDrawingCache();
        Bitmap viewCache = mDrawingView.getDrawingCache();
        Bitmap bitmap = viewCache.copy(viewCache.getConfig(), false);
        mDrawingView.setDrawingCacheEnabled(false);
        return bitmap;

    }

    /**
     * Nothing is shared when capturing the view gives null.
     */
    private void OnShare() {
        Bitmap bitmap = ImageUtility.captureViewToBitmap(mDrawingView);
        if (bitmap != null) {
            ImageUtility.ShareBitmap(getContext(), bitmap);
        }
    }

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

    /**
     * Toggles the panel: a translation of 0 means it is open, so it is hidden; any other value
     * opens it. It is made VISIBLE first so the slide can be seen.
     */
    private void OnShowBrush() {

        if (mBrushPanel.getVisibility() != View.VISIBLE)
            mBrushPanel.setVisibility(View.VISIBLE);

        if (mBrushPanel.getTranslationY() == 0)
            hideBrushPanel();
        else
            showBrushPanel();

    }

    /**
     * Closes the sheet before leaving for the picker.
     */
    public void on_get_gallery() {
        OverlayClick();
        OpenImage();
    }

    public void OpenImage() {
        // Resets to the normal view before the picker opens; the result switches to loading again.
        animator.setDisplayedChild(0);
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(photoPickerIntent, GALLERY_REQUEST);
    }

    public void on_get_camera() {

        OverlayClick();
        CaptureImage();
    }

    /**
     * Does nothing past closing the sheet when no Photo came with the arguments or saved state.
     */
    public void OnEditDesc() {
        OverlayClick();
        if (photo != null) {
            Intent intent = new Intent(getContext(), PhotoTextActivity.class);
            intent.putExtra(ARG_PHOTO, (Serializable) photo);
            startActivity(intent);
        }
    }

    /**
     * createTempFile adds generated characters between "temp" and ".jpg", so each capture gets a
     * new file in the app's external Pictures folder. The path is also stored in mCurrentPhotoPath
     * for the result.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "temp";
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public void CaptureImage() {
        // From API 23 the camera gets a content URI from FileProvider, which throws if the
        // authority is not configured for that folder. Older versions pass a file URI to a fixed
        // temp.jpg in the external storage root.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * Get image from gallery
         */

        if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK && null != data) {


            image = data.getData().toString();

            Uri selectedImageUri = data.getData();

            // MEDIA GALLERY
            Utils.getPath(getContext(), selectedImageUri);

            animator.setDisplayedChild(1);
            Picasso.with(getContext()).load(image).into(targetByresize);


        }
        /**
         * Get image from camera
         */
        else if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK && captureFile != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                    File f = new File(mCurrentPhotoPath);
                    /**
                     * Load Image
                     */

                    Uri contentUri = Uri.fromFile(f);


                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inJustDecodeBounds = false;
                    bmOptions.inPurgeable = true;

                    // Decodes the full file; null means it could not be read, and the animator
                    // goes back to the normal view.
                    Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

                    animator.setDisplayedChild(1);


                    if (bitmap != null) {

                        // The shape is set at once from the decoded file and set again when
                        // Picasso's scaled load arrives.
                        Picasso.with(getContext()).load(contentUri).into(targetByresize);

                        Bitmap bmp = ImageUtility.resize(bitmap, mDrawingView.width, mDrawingView.height);
                        mDrawingView.setShape(bmp);

                    } else
                        animator.setDisplayedChild(0);
                } else {

                    // Notify about new pic for gallery
                    Uri selectedImage = Uri.fromFile(captureFile);
                    // Tells observers of that file URI that its content changed.
                    getContext().getContentResolver().notifyChange(selectedImage, null);

                    /**
                     * Load Image
                     */
                    animator.setDisplayedChild(1);
                    Picasso.with(getContext()).load(selectedImage).into(targetByresize);
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedImage.getPath());
                    Bitmap bmp = ImageUtility.resize(bitmap, mDrawingView.width, mDrawingView.height);
                    mDrawingView.setShape(bmp);


                }


            } catch (Exception e) {

                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }


        }

    }

    /**
     * Returns the DATA column of the first row the query returns for the URI.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
}
