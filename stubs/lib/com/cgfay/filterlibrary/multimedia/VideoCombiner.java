/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.multimedia;

/** Joins recorded segments into one video; its listener hears the start, the progress and the result. */
public class VideoCombiner {
    public interface CombineListener {
        void onCombineStart();

        void onCombineProcessing(int current, int sum);

        void onCombineFinished(boolean success, String path);
    }
}
