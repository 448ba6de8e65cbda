/*
 * Stands in for the GPUImage OpenGL renderer's filter base (GPUImageFilter). No OpenGL runs here:
 * the shader is only kept, the tasks queued for drawing run when the image is drawn, and texture
 * bindings do nothing.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.LinkedList;

/**
 * A shader filter: initialised once, then drawn as often as an image is rendered through it.
 */
public class GPUImageFilter {
    private final String fragmentShader;
    private final LinkedList<Runnable> drawQueue = new LinkedList<Runnable>();
    private boolean initialized;

    public GPUImageFilter(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /**
     * Initialises the filter (onInit) the first time it is called; later calls do nothing.
     */
    public final synchronized void init() {
        if (!this.initialized) {
            this.initialized = true;
            onInit();
        }
    }

    /**
     * Hook for subclasses, run once by init().
     */
    protected void onInit() {
    }

    /**
     * Queues a task to run at the start of the next draw.
     */
    protected final void runOnDraw(Runnable task) {
        synchronized (this.drawQueue) {
            this.drawQueue.addLast(task);
        }
    }

    /**
     * Runs the queued tasks in order, then lets the filter bind its inputs (onDrawArraysPre).
     */
    public final synchronized void draw() {
        while (true) {
            Runnable task;
            synchronized (this.drawQueue) {
                if (this.drawQueue.isEmpty()) {
                    break;
                }
                task = this.drawQueue.removeFirst();
            }
            task.run();
        }
        onDrawArraysPre();
    }

    /**
     * Hook for subclasses, run by each draw after the queued tasks.
     */
    protected void onDrawArraysPre() {
    }

    /**
     * Binds a texture id to a sampler uniform of the shader; without GL there is nothing to bind.
     */
    protected final void bindTexture(String uniform, int textureId) {
    }
}
