/*
 * Keeps local copies of remote images in step with a list from the caller. It answers lookups with
 * a local file URI, the remote URL, or a bundled resource as fallback. updateImages starts
 * UpdateImagesTask, which on a worker thread drops database records missing from the new list
 * (their files are removed by DeleteDownloadedFilesTask), inserts the new records, and deletes old
 * files of records the DAO reports as needing a download. Its onPostExecute calls the listener and
 * then downloadImagesAndUpdate, whose Volley callbacks hand each bitmap to SaveImageTask to be
 * written as a PNG. Lookups and tasks share the record fields downloading and
 * downloadedImageDataId.
 */
package com.bratanor.app.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.core.util.Pair;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.common.base.Strings;
import com.bratanor.app.db.images.MobileImageDao;
import com.bratanor.app.old.App;
import com.bratanor.bratanor_network.api.ImageLoaderProvider;
import com.bratanor.hyperinutils.helpers.ResourcesHelper;
import com.bratanor.hyperinutils.interfaces.MobileImagesHelperInterface;
import com.bratanor.hyperinutils.interfaces.OnTaskCompleted;
import com.bratanor.hyperinutils.models.MobileImage;
import com.bratanor.hyperinutils.models.MobileImages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MobileImagesHelper implements MobileImagesHelperInterface {

    /**
     * Created lazily by getInstance; the context given on the first call is kept for the life of
     * the process.
     */
    public static MobileImagesHelper instance;

    public Context context;

    public ResourcesHelper resourcesHelper;


    public MobileImagesHelper(Context context) {
        this.context = context;
        resourcesHelper = new ResourcesHelper(context);
    }


    /**
     * Later calls return the existing helper and ignore their context argument.
     */
    public static MobileImagesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MobileImagesHelper(context);
        }
        return instance;
    }

    /**
     * Builds <app-private MobileImages dir>/<type>/<downloadedImageDataId>, e.g. type BANNER and
     * id 42 give .../BANNER/42; getDir creates the directory when it does not exist yet.
     */
    public final String getLocalImagePath(MobileImage image) {
        ContextWrapper cw = new ContextWrapper(context);
        File imagesDirectory = cw.getDir("MobileImages", Context.MODE_PRIVATE);
        return imagesDirectory.getAbsolutePath() + "/" + image.getType() + "/" + image.getDownloadedImageDataId();
    }


    /**
     * Writes one downloaded bitmap to disk, then stores the record's final state.
     */
    public static class SaveImageTask extends AsyncTask<Void, Void, Void> {

        public Bitmap bitmap;
        public MobileImage image;

        public SaveImageTask(MobileImage image, Bitmap bitmap) {
            this.image = image;
            this.bitmap = bitmap;
        }

        @Override
        public Void doInBackground(Void... voids) {

            // app-private "MobileImages" directory, one subfolder per image type

            ContextWrapper cw = new ContextWrapper(App.getCtx());
            File imagesDirectory = cw.getDir("MobileImages", Context.MODE_PRIVATE);
            File typeDirectory = new File(imagesDirectory, image.getType().name());
            // The result of mkdir is ignored, so an existing folder is fine.
            typeDirectory.mkdir();
            // Named by imageDataId; onResponse has already copied that value into
            // downloadedImageDataId, so getLocalImagePath resolves to this same file.
            File path = new File(typeDirectory, String.valueOf(image.getImageDataId()));

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(path);
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the id makes lookups fall back to the remote URL instead of a missing
                // file.
                image.setDownloadedImageDataId(null);
            } finally {
                try {
                    // Runs in finally, so the downloading flag is cleared whether or not the write
                    // succeeded.
                    image.setDownloading(false);
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Persisted after the try block so the stored row holds both the final id and the
            // cleared flag.
            MobileImageDao.update(image);
            return null;
        }
    }

    public static class DeleteDownloadedFilesTask extends AsyncTask<List<MobileImage>, Void, Void> {

        public DeleteDownloadedFilesTask() {
        }

        @Override
        public Void doInBackground(List<MobileImage>[] lists) {

            // Only the first list passed to execute is used; a null list does nothing.
            List<MobileImage> toDelete = lists[0];

            if (toDelete != null) {

                for (MobileImage mobileImage : toDelete) {
                    // Only records with a downloaded id have a file; the boolean from delete is
                    // ignored.
                    if (mobileImage.getDownloadedImageDataId() != null) {

                        String downloadedImagePath = MobileImagesHelper.getInstance(App.getCtx()).getLocalImagePath(mobileImage);

                        File f = new File(downloadedImagePath);
                        f.delete();
                    }
                }

            }

            return null;
        }
    }

    public static class UpdateImagesTask extends AsyncTask<ImagesUpdateParams, Void, List<MobileImage>> {

        public OnTaskCompleted listener;

        public UpdateImagesTask(OnTaskCompleted listener) {
            this.listener = listener;
        }

        @SuppressLint("WrongThread")
        @Override
        public List<MobileImage> doInBackground(ImagesUpdateParams... params) {
            // The no-argument updateImages passes no params, which skips the sync step and only
            // processes pending downloads.
            if (params.length > 0 && params[0].images != null) {
                List<MobileImage> mobileImages = params[0].images.getImages();

                // deleteAllNotIn returns the records it removed, limited to the given types; with
                // the default serial executor, the file deletion task runs after this task
                // returns.
                List<MobileImage> toDelete = MobileImageDao.deleteAllNotIn(mobileImages, params[0].imageTypes);
                new DeleteDownloadedFilesTask().execute(toDelete);
                MobileImageDao.insertAll(mobileImages);
            }

            List<MobileImage> toDownload = MobileImageDao.getToDownload();

            for (MobileImage mobileImage : toDownload) {
                // An earlier copy is removed and its id cleared and saved, so lookups serve the
                // URL until the new file is written.
                if (mobileImage.getDownloadedImageDataId() != null) {
                    // delete old downloaded image file
                    String downloadedImagePath = MobileImagesHelper.getInstance(App.getCtx()).getLocalImagePath(mobileImage);
                    File f = new File(downloadedImagePath);
                    f.delete();
                    mobileImage.setDownloadedImageDataId(null);
                    MobileImageDao.update(mobileImage);
                }
            }
            // The list goes to onPostExecute on the main thread.
            return toDownload;
        }

        @Override
        public void onPostExecute(List<MobileImage> toDownload) {

            // The listener fires before any download starts, so it signals that the records are
            // synced, not that images are saved.
            if (listener != null) {
                listener.onTaskCompleted();
            }

            MobileImagesHelper.getInstance(App.getCtx()).downloadImagesAndUpdate(toDownload);

        }
    }

    /**
     * Called from onPostExecute, so it runs on the main thread, where Volley's ImageLoader.get
     * must be called.
     */
    public void downloadImagesAndUpdate(List<MobileImage> toDownload) {
        ImageLoader imageLoader = ImageLoaderProvider.get(App.getCtx());
        for (MobileImage mobileImage : toDownload) {

            // Marked and persisted before the request, so the record shows as downloading while
            // the request is pending.
            mobileImage.setDownloading(true);
            MobileImageDao.update(mobileImage);

            imageLoader.get(mobileImage.getUrl(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                    Bitmap bitmap = response.getBitmap();

                    // ImageLoader may first call back with isImmediate true and a null bitmap when
                    // the image is not cached; that call is skipped and the later one carries the
                    // bitmap.
                    if (bitmap != null) {
                        // Set before saving so the file name and getLocalImagePath agree;
                        // SaveImageTask clears it again if the write fails.
                        mobileImage.setDownloadedImageDataId(mobileImage.getImageDataId());
                        MobileImagesHelper.this.saveImageInBackground(mobileImage, bitmap);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // downloadedImageDataId is still null here, so lookups keep returning the URL.
                    mobileImage.setDownloading(false);
                    MobileImageDao.update(mobileImage);
                }
            });

        }
    }

    private void saveImageInBackground(MobileImage mobileImage, Bitmap bitmap) {
        new SaveImageTask(mobileImage, bitmap).execute();
    }

    /**
     * Inner class, so each instance needs an enclosing helper; updateImages creates one pairing
     * the new list with the types the prune step covers.
     */
    public class ImagesUpdateParams {

        public MobileImages images;
        public List<MobileImage.ImageType> imageTypes;

        public ImagesUpdateParams(MobileImages images, List<MobileImage.ImageType> imageTypes) {
            this.images = images;
            this.imageTypes = imageTypes;
        }
    }


    /**
     * Returns the first active image as (location, link); with none, returns (resource URI, null).
     */
    @Override
    public Pair<String, String> getImagePath(MobileImage.ImageType imageType, int resourceId) {

        List<Pair<String, String>> mobileImagePaths = getImagesPathsByType(imageType);

        Pair<String, String> pathLink = null;
        if (mobileImagePaths.size() > 0) {
            pathLink = mobileImagePaths.get(0);
        }

        return pathLink != null ? pathLink : new Pair<>(resourcesHelper.getStringURIForResource(resourceId), null);
    }

    @Override
    public String getImagePath(MobileImage.ImageType imageType, String suggestedOfferRestaurantId, int resourceId) {
        String imagePath = getImagePathByTypeAndId(imageType, suggestedOfferRestaurantId);
        return Strings.isNullOrEmpty(imagePath) ? resourcesHelper.getStringURIForResource(resourceId) : imagePath;
    }

    /**
     * Returns the local file URI when a download exists, otherwise the record's URL.
     */
    public String getImagePathByTypeAndId(MobileImage.ImageType imageType, String id) {
        MobileImage mobileImage = MobileImageDao.getMobileImageById(imageType.name(), id);
        return mobileImage.getDownloadedImageDataId() == null ? mobileImage.getUrl() : resourcesHelper.getStringURIForFile(getLocalImagePath(mobileImage));
    }

    /**
     * Produces one (location, link) pair per active image of the type, in DAO order; location is
     * the file URI when downloaded, else the URL.
     */
    @Override
    public List<Pair<String, String>> getImagesPathsByType(MobileImage.ImageType imageType) {

        List<Pair<String, String>> paths = new ArrayList<>();

        List<MobileImage> mobileImages = MobileImageDao.getActiveByType(imageType.name());
        for (MobileImage mobileImage : mobileImages) {
            if (mobileImage.getDownloadedImageDataId() == null) {
                paths.add(new Pair<>(mobileImage.getUrl(), mobileImage.getLink()));
            } else {
                paths.add(new Pair<>(resourcesHelper.getStringURIForFile(getLocalImagePath(mobileImage)), mobileImage.getLink()));
            }
        }

        return paths;
    }

    @Override
    public void updateImages(MobileImages images, List<MobileImage.ImageType> imageTypes) {
        updateImages(images, imageTypes, null);
    }

    @Override
    public void updateImages(MobileImages images, List<MobileImage.ImageType> imagesToUpdate, OnTaskCompleted listener) {
        new UpdateImagesTask(listener).execute(new ImagesUpdateParams(images, imagesToUpdate));
    }

    @Override
    public void updateImages() {
        new UpdateImagesTask(null).execute();
    }

}
