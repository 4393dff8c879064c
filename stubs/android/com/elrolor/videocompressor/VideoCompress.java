/*
 * Stand-in for the maker's separate video compressor library, which can't be had here: only what
 * the app calls. It does not transcode; it writes the output file as a copy of the input, on a
 * background thread, and reports through the listener as the library does.
 */
package com.elrolor.videocompressor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class VideoCompress {
  private VideoCompress() {
  }

  public interface CompressListener {
    void onStart();

    void onSuccess();

    void onFail();

    void onProgress(float percent);
  }

  public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
    new Thread(() -> {
      listener.onStart();
      try {
        Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        listener.onProgress(1f);
        listener.onSuccess();
      } catch (Exception e) {
        listener.onFail();
      }
    }, "video-compress").start();
  }
}
