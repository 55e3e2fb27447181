// Stand-in for engagement.CardsHelper (an engagement SDK's content-cards helper, not served): with no
// cards service in this build there are no card categories, so the cards page shows its empty state.
package engagement;

import androidx.fragment.app.Fragment;
import java.util.Collections;
import java.util.List;

public final class CardsHelper {
    private CardsHelper() {}

    public static void initialize() {}

    public static void syncCards() {}

    public static List<String> getCategories() {
        return Collections.emptyList();
    }

    public static Fragment getFragment(String category) {
        return new Fragment();
    }

    public static void release() {}
}
