/*
 * Holds one process-wide object, built once by class initialization, which the JVM performs a
 * single time and in a thread-safe way.
 */
package core;

/**
 * Process-wide state created when the class is first read; GameApp reads instance early so that
 * this happens on the main thread at start.
 */
public final class CoreState {
    public static final CoreState instance = new CoreState();
}
