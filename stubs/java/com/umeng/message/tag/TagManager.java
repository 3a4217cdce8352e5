// Stand-in for the UMeng push SDK's TagManager. There is no push service here: add records the
// tags it is given (readable with getTags) and reports success to its callback.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<>();

    public void add(TCallBack callBack, String... tags) {
        this.tags.addAll(Arrays.asList(tags));
        if (callBack != null) {
            callBack.onMessage(true, new ITagManager.Result("ok"));
        }
    }

    public Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }
}
