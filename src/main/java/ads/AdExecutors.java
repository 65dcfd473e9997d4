package ads;

public final class AdExecutors {
    /** Runs each task on the calling thread. */
    public static final ListeningExecutor DEFAULT = Runnable::run;
}
