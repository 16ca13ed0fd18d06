package taltenor.danhbai.newvuachoibai;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
