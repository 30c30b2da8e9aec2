// Stand-in for the ad-mediation SDK's static privacy settings that AdsManager sets. The first
// commit's kotlin/jvm/internal/Helpers.kt holds such fields among many unrelated parts and stays
// out of the build (see README).
package kotlin.jvm.internal;

public final class g_2 {
    /** User consent status. */
    public static int d;
    /** CCPA status. */
    public static int e;
    /** Tagged audience. */
    public static int f;
}
