// Stand-in for the AdMob SDK's internal request builder: d lists the test device ids.
package c.f.b.d.h.a;

import java.util.ArrayList;
import java.util.List;

public class dq {
    public final List<String> d = new ArrayList<>();
}
