/*
 * Turns a list of view ids held by a LinearLayout subclass into the matching views, for callers
 * that take a Function0. The kind chosen at construction picks the list: 0 reads adjustChildIds
 * and 1 reads anchorIds of an AdjustWidthChildLinearLayout, and any other value reads
 * widenChildIds of a WidenChildLinearLayout. The layout must be the subclass that matches the
 * kind, or the cast throws ClassCastException. A new list is built on every call, so it reflects
 * the views present at that moment.
 */
package net.evvotec.sip.ui.component.widgets;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ChildViewsProvider implements Function0 {
    public final int kind;
    public final LinearLayout layout;

    public ChildViewsProvider(LinearLayout linearLayout, int i2) {
        this.kind = i2;
        this.layout = linearLayout;
    }

    // Resolves the configured child ids to the views currently present in the layout
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LinearLayout linearLayout = this.layout;
        switch (this.kind) {
            case 0:
                List<Integer> list2 = ((AdjustWidthChildLinearLayout) linearLayout).adjustChildIds;
                ArrayList arrayList = new ArrayList();
                // List order is kept and duplicates are not removed, so an id listed twice yields
                // the same view twice.
                for (Integer num : list2) {
                    // findViewById also searches deeper descendants and the layout itself, so a
                    // match need not be a direct child. Ids with no match are skipped, so the
                    // result can be shorter than the id list, or empty.
                    View view = linearLayout.findViewById(num.intValue());
                    if (view != null) {
                        arrayList.add(view);
                    }
                }
                return arrayList;
            case 1:
                List<Integer> list3 = ((AdjustWidthChildLinearLayout) linearLayout).anchorIds;
                ArrayList arrayList2 = new ArrayList();
                for (Integer num2 : list3) {
                    View view2 = linearLayout.findViewById(num2.intValue());
                    if (view2 != null) {
                        arrayList2.add(view2);
                    }
                }
                return arrayList2;
            default:
                List<Integer> list4 = ((WidenChildLinearLayout) linearLayout).widenChildIds;
                ArrayList arrayList3 = new ArrayList();
                for (Integer num3 : list4) {
                    View view3 = linearLayout.findViewById(num3.intValue());
                    if (view3 != null) {
                        arrayList3.add(view3);
                    }
                }
                return arrayList3;
        }
    }
}
