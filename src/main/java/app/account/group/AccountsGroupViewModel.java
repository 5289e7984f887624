package app.account.group;

import support.lifecycle.LiveValue;
import support.lifecycle.ModelBase;

import com.pelvevia.sz.data.model.UpDateGroupState;
import com.pelvevia.sz.data.model.db.AccountsGroupTable;

/**
 * Shared by the group tasks, which read and write currentGroup and accountCount.
 */
public class AccountsGroupViewModel extends ModelBase {

    // 当前编辑中的分组
    public AccountsGroupTable currentGroup;
    // 当前分组包含的账户数量
    public long accountCount;

    /**
     * Each state carries a code (3 title, 4 cover, 5 count, 6 type), the account count and the
     * group.
     */
    public LiveValue<UpDateGroupState> stateLiveData = new LiveValue<>();

    public LiveValue<AccountsGroupTable> groupLiveData = new LiveValue<>();

    public LiveValue<AccountsGroupTable> deletedGroupLiveData = new LiveValue<>();
}
