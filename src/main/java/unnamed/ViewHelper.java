package unnamed;

import android.view.View;

public interface ViewHelper {

    int getChildStart(View child);

    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getChildEnd(View child);
}
