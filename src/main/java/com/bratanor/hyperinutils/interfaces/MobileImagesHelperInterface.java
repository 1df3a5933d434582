/*
 * Declares refreshing mobile images for chosen image types, optionally reporting completion
 * through OnTaskCompleted, and looking up stored image paths by type. Path lookups can be narrowed
 * by etag and store id, or return pairs for one store or for all stores of a type.
 */
package com.bratanor.hyperinutils.interfaces;

import androidx.core.util.Pair;

import com.bratanor.hyperinutils.models.MobileImage;
import com.bratanor.hyperinutils.models.MobileImages;

import java.util.List;

public interface MobileImagesHelperInterface {

    void updateImages(MobileImages mobileImages, List<MobileImage.ImageType> imageTypes);
    void updateImages(MobileImages mobileImages, List<MobileImage.ImageType> imageTypes,
                      OnTaskCompleted listener);
    void updateImages();
    String getImagePath(MobileImage.ImageType imageType, String etag, int storeId);
    Pair<String, String> getImagePath(MobileImage.ImageType imageType, int storeId);
    List<Pair<String, String>> getImagesPathsByType(MobileImage.ImageType imageType);
   
}
