// Stand-in for the support library's DrawerLayout, which no registry serves here: hands on to androidx's.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
