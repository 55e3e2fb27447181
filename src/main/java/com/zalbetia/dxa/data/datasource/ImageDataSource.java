/*
 * Declares per-screen image storage: append an image to a screen, read a screen's images, set an
 * end timestamp, and delete images by name.
 */
package com.zalbetia.dxa.data.datasource;

import com.zalbetia.dxa.common.entity.Image;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ImageDataSource {
   Object addImageToScreenById(long screenId, Image image, Continuation<? super Unit> continuation);

   /**
    * Reads declare I/O and javax.crypto checked exceptions, so Java callers must catch or rethrow
    * them.
    */
   Object getScreenImagesById(long screenId, Continuation<? super List<Image>> continuation) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

   Object updateLastImageEndTimeStamp(long screenId, long endTimeStamp, Continuation<? super Unit> continuation);

   /**
    * Removal keys on image names rather than a screen id, so one call can cover several screens.
    */
   Object removeImagesByName(List<String> names, Continuation<? super Unit> continuation);
}
