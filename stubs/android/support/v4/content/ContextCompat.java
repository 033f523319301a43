// Stand-in for the support library's ContextCompat, which no registry serves here: hands on to androidx's.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
