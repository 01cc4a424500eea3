// Stand-in for the Flutter engine's TextureRegistry with its SurfaceProducer: the producer keeps
// its id, size and surface, counts the frames scheduled on it and releases its surface.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    /** A surface the engine shows as a texture, with its id and size. */
    class SurfaceProducer {
        private final long id;
        private final Surface surface;
        private int width;
        private int height;
        public int scheduledFrames;
        public boolean released;

        public SurfaceProducer(long id, Surface surface) {
            this.id = id;
            this.surface = surface;
        }

        public long id() {
            return id;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public Surface getSurface() {
            return surface;
        }

        public void scheduleFrame() {
            scheduledFrames++;
        }

        public void release() {
            surface.release();
            released = true;
        }
    }
}
