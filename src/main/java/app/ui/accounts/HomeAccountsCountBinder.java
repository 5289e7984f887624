/*
 * Writes the count shared with AccountsCountLoader into the card's count view as 共N篇 (N entries in
 * total), so a count of 12 shows 共12篇.
 */
package app.ui.accounts;

import com.pelvevia.sz.R;

import java.util.concurrent.atomic.AtomicLong;

public final class HomeAccountsCountBinder implements Runnable {
    public final ItemViewHolder holder;
    public final AtomicLong count;

    @Override
    public final void run() {

        holder.setText2(R.id.accounts_count, "共" + count.get() + "篇");
    }

    public HomeAccountsCountBinder(ItemViewHolder holder, AtomicLong count) {
        this.holder = holder;
        this.count = count;
    }
}
