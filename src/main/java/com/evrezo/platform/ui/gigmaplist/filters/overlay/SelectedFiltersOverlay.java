/*
 * Shows the active filters as a row of chips, or a single chip while similar tickets are shown.
 * State arrives as EventBus FilterEvents delivered on the main thread. Each event clears the chips
 * and records or forgets the current filter and its type. updateFilters then picks one display
 * method by type, which adds chips and calls showFilters. The overlay stays GONE whenever no chip
 * was added. The close button either ends the similar-tickets view, which redraws the recorded
 * filter, or asks the filters model to reset.
 */
package com.evrezo.platform.ui.gigmaplist.filters.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IFilter;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.data.vos.CertificationVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.filters.DefaultFilterVo;
import com.evrezo.platform.data.vos.filters.FilterAvailableHardDatedVo;
import com.evrezo.platform.data.vos.filters.FilterHardDatedVo;
import com.evrezo.platform.data.vos.filters.FilterVo;
import com.evrezo.platform.utils.ICallBack;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.google.android.flexbox.FlexboxLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectedFiltersOverlay extends FlexboxLayout {

    public ImageButton close;
    public FlexboxLayout flexbox;

    protected Unbinder unbinder;

    /**
     * The filters model and the date tools come from the app component in initView, not from
     * injection.
     */
    IFiltersModel filtersModel;
    /**
     * Notified with true when similar-tickets mode ends, and cleared on detach or by
     * clearSimilarCallback.
     */
    private ICallBack<Boolean> removeSimilarCallback;

    protected IDateTools dateTools;
    /**
     * While true, the close button ends similar-tickets mode instead of resetting filters.
     */
    protected boolean similarTicketsFilter;

    /**
     * The last filter and type from a FILTER_UPDATED event; both are null after FILTER_RESET. They
     * must match, for example type HARD_DATED with a FilterHardDatedVo.
     */
    private IFilter currentFilter;
    private FiltersModel.FilterType currentFilterType;

    Resources resources;

    public SelectedFiltersOverlay(Context context) {
        super(context);
        initView(context);
    }

    public SelectedFiltersOverlay(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public SelectedFiltersOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.filters_selected_overlay, this);
        resources = context.getResources();
        ButterKnife.bind(this, this);

        filtersModel = EvrezoApp.getAppComponent().getFiltersModel();
        dateTools = EvrezoApp.getAppComponent().getDateTools();

        // Similar-tickets mode takes priority. Otherwise a reset is requested only if a filter was
        // recorded, and the request always names the DEFAULT type. The listener never changes the
        // chips itself.
        close.setOnClickListener((view) -> {
            if (similarTicketsFilter) {
                removeSimilarTickets();
            } else if (currentFilterType != null || currentFilter != null) {
                filtersModel.resetFilter(FiltersModel.FilterType.DEFAULT);
            }
        });

        // Registered once here and unregistered in onDetachedFromWindow. The overlay starts hidden
        // until a filter or a similar ticket adds a chip.
        EventBus.getDefault().register(this);
        setVisibility(View.GONE);
    }

    /**
     * Each chip starts selected and is appended after the existing chips, so chip order follows
     * call order.
     */
    private void addChip(String text) {
        Chip chip = new Chip(getContext());
        chip.setText(text);
        flexbox.addView(chip);
    }

    /**
     * Redraws the recorded filter's chips only when both filter and type are set, then notifies
     * the callback. show then hides the overlay if no chip resulted, for example after a reset.
     */
    public void removeSimilarTickets() {
        similarTicketsFilter = false;
        clearChips();
        if (currentFilter != null && currentFilterType != null) {
            updateFilters();
        }
        if (removeSimilarCallback != null)
            removeSimilarCallback.onCompleted(true);
        show();
    }

    /**
     * Three cases: chips present and not visible makes the overlay visible; no chips hides it;
     * chips present and already visible leaves it as it is.
     */
    public void show() {
        if (flexbox.getChildCount() > 0 && getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        } else if (flexbox.getChildCount() == 0) {
            hide();
        }
    }

    /**
     * With hide true, the ticket chip is kept but the overlay stays hidden until show is called.
     */
    public void showSimilarTickets(TicketListVo ticket, ICallBack<Boolean> removeSimilarCallback, boolean hide) {
        this.removeSimilarCallback = removeSimilarCallback;
        similarTicketsFilter = true;
        clearChips();
        addChip(ticket.getTitle());

        if (hide)
            hide();
        else
            showFilters();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void clearSimilarCallback() {
        removeSimilarCallback = null;
    }

    /**
     * Unregisters from the bus and drops the click listener and the callback, so the detached view
     * no longer reacts to events or holds them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        close.setOnClickListener(null);
        removeSimilarCallback = null;
    }

    /**
     * Every event clears the chips first, including a similar-ticket chip, but leaves
     * similarTicketsFilter unchanged. An event of any other type only clears the chips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiltersModel.FilterEvent event) {
        clearChips();
        switch (event.type) {
            case FILTER_RESET:
                currentFilter = null;
                currentFilterType = null;
                hide();
                break;
            case FILTER_UPDATED:
                currentFilter = event.filter;
                currentFilterType = event.filterType;
                updateFilters();
                break;
        }
    }

    private void updateFilters() {
        // currentFilterType must be non-null, because a switch on a null enum throws. Each cast
        // throws a ClassCastException if the filter object does not match the type.
        switch (currentFilterType) {
            case HARD_DATED_AVAILABLE:
                displayAvailableHardDatedFilters((FilterAvailableHardDatedVo) currentFilter);
                break;
            case HARD_DATED:
                displayHardDatedFilters((FilterHardDatedVo) currentFilter);
                break;
            case DEFAULT:
                displayDefaultFilters((FilterVo) currentFilter);
                break;
        }
    }

    private void clearChips() {
        flexbox.removeAllViews();
    }

    /**
     * Adds a chip only if some time is set. For example, h=0, m=30 yields one chip, while h=0, m=0
     * yields none, and so do negative values.
     */
    private void displayCompletionTime(int h, int m) {
        if (h > 0 || m > 0) {
            // strip the bold markup from the formatted duration
            addChip(EvrezoApp.getAppComponent().getTicketViewUtils().getFormattedDuration(getContext(), h, m)
                    .replace("$[b]$", "")
                    .replace("$[/b]$", ""));
        }
    }

    private void displayHardDatedFilters(FilterHardDatedVo filter) {

        // ANY adds no date chip. The chips come in this order: date, then duration, then search
        // words.
        if (!filter.startDate.equals(FilterHardDatedVo.StartDate.ANY)) {
            String dateSearch;
            switch (filter.startDate) {
                case TODAY:
                    dateSearch = resources.getString(R.string.today_lower);
                    addChip(dateSearch);
                    break;
                case D1:
                    dateSearch = resources.getString(R.string.day_1);
                    addChip(dateSearch);
                    break;
                case D2:
                    dateSearch = resources.getString(R.string.day_2);
                    addChip(dateSearch);
                    break;
                case D7:
                    dateSearch = resources.getString(R.string.day_3_7);
                    addChip(dateSearch);
                    break;
            }
        }

        displayCompletionTime(filter.completionTimeHours, filter.completionTimeMins);
        showWordsSearch(filter.wordToSearch);

        showFilters();
    }

    private void displayAvailableHardDatedFilters(FilterAvailableHardDatedVo filter) {
        // CUSTOM shows the range as two dates without time, joined by " - ".
        if (!filter.startDate.equals(FilterAvailableHardDatedVo.StartDate.NONE)) {
            String dateSearch;
            switch (filter.startDate) {
                case TODAY:
                    dateSearch = resources.getString(R.string.today_lower);
                    addChip(dateSearch);
                    break;

                case TOMORROW:
                    dateSearch = resources.getString(R.string.day_1);
                    addChip(dateSearch);
                    break;

                case CUSTOM:
                    dateSearch = dateTools.getSimpleDate(dateTools.getDateNoTime(filter.fromDate), getResources()) + " - " + dateTools.getSimpleDate(dateTools.getDateNoTime(filter.toDate), getResources());
                    addChip(dateSearch);
                    break;
            }
        }

        // The certification chip needs both a certification and its title; if either is null, no
        // chip is added.
        CertificationVo certificationVo = filter.certification;
        if (certificationVo != null) {
            if (certificationVo.title != null) {
                String s = certificationVo.title;
                addChip(s);
            }
        }

        showWordsSearch(filter.wordToSearch);

        showFilters();
    }

    private void displayDefaultFilters(FilterVo filter) {

        // Deadline and schedule status each add at most one chip; ANY or an unmatched value adds
        // none.
        if (!filter.deadline.equals(DefaultFilterVo.Deadline.ANY)) {
            switch (filter.deadline) {
                case LESS_3_DAYS:
                    addChip(resources.getString(R.string.less_3_days));
                    break;

                case BETWEEN_3_and_7_DAYS:
                    addChip(resources.getString(R.string.between_3_7_days));
                    break;

                case MORE_7_DAYS:
                    addChip(resources.getString(R.string.more_7_days));
                    break;
            }
        }

        if (!filter.ticketScheduleStatus.equals(DefaultFilterVo.TicketScheduleStatus.ANY)) {
            switch (filter.ticketScheduleStatus) {
                case SCHEDULED:
                    addChip(resources.getString(R.string.scheduled));
                    break;
                case UNSCHEDULED:
                    addChip(resources.getString(R.string.unscheduled));
                    break;
            }
        }

        displayCompletionTime(filter.completionTimeHours, filter.completionTimeMins);
        showWordsSearch(filter.wordToSearch);

        showFilters();
    }

    /**
     * Every word becomes its own chip, in array order; a null or empty array adds nothing.
     */
    private void showWordsSearch(String[] wordsToSearch) {
        if (wordsToSearch != null && wordsToSearch.length > 0) {
            for (String word : wordsToSearch) {
                addChip(word);
            }
        }
    }

    /**
     * Applies the translucent background and then calls show, so a filter that produced no chips
     * still ends hidden.
     */
    private void showFilters() {
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white_filter_transparent, null));
        show();
    }
}
