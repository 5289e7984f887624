/*
 * Holds the state that the group editing tasks share: the group being edited, its cached account
 * count, and three LiveData channels that those tasks post their results to.
 */
package app.account.group;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvevia.sz.data.model.UpDateGroupState;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;

public class AccountsGroupViewModel extends ViewModel {

    // 当前编辑中的分组
    public AccountsGroupTable currentGroup;
    // 当前分组包含的账户数量
    public long accountCount;

    /**
     * Receives UpDateGroupState values from the count, cover, title and type tasks, each tagged
     * with its own numeric code.
     */
    public MutableLiveData<UpDateGroupState> stateLiveData = new MutableLiveData<>();

    /**
     * SaveGroupTask posts the group here after saving it.
     */
    public MutableLiveData<AccountsGroupTable> groupLiveData = new MutableLiveData<>();

    /**
     * DeleteGroupTask posts the removed group here after both delete calls return.
     */
    public MutableLiveData<AccountsGroupTable> deletedGroupLiveData = new MutableLiveData<>();
}
