/**
 * Holds build metadata as compile-time constants: Maven group and name, a version string, Git
 * revision, commit hash, commit date and branch, build date as text and as a Unix time value, and
 * a DIRTY integer; the private constructor stops instantiation.
 */
public final class Version {

  private Version() { }

  public static final String MAVEN_GROUP = "hr.fer.grading";
  public static final String MAVEN_NAME = "markdown-to-html";
  public static final String VERSION = "0.20.0";

  public static final int GIT_REVISION = 40;
  public static final String GIT_SHA = "b330035ab54cfa8369c94ddf7ab5ff1dab743375";
  public static final String GIT_DATE = "2024-01-06T07:29:04Z";
  public static final String GIT_BRANCH = "master";

  public static final String BUILD_DATE = "2024-06-12T13:05:03Z";
  public static final long BUILD_UNIX_TIME = 1718197503905L;

  public static final int DIRTY = 0;
}
