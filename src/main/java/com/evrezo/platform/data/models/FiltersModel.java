/*
 * Holds the current ticket filter and its kind, and turns an array of tickets into a sorted,
 * filtered list according to them. applyFilters picks one of four pipelines by filterType. Each
 * pipeline copies the array into a list, sorts it by the filter's listOrder, then walks it with an
 * iterator and removes tickets that fail date, completion time, certification or word checks. The
 * filter and filterType fields are shared state that setFilter, setFilterType and resetFilter keep
 * in step, and each pipeline casts the filter to the class matching its type, so the two must
 * agree. Changes are announced as FilterEvent posts on the default EventBus.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.IFilter;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.filters.CrowdsourceFiltersVo;
import com.evrezo.platform.data.vos.filters.DefaultFilterVo;
import com.evrezo.platform.data.vos.filters.FilterAvailableHardDatedVo;
import com.evrezo.platform.data.vos.filters.FilterHardDatedVo;
import com.evrezo.platform.data.vos.filters.FilterVo;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.evrezo.platform.utils.interfaces.ITicketFilterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FiltersModel implements IFiltersModel {

	private Context context;
	/**
	 * Date helper taken from the app component at construction; every date comparison in the
	 * pipelines goes through it.
	 */
	private IDateTools dateTools;

	/**
	 * The pair starts consistent: a FilterVo with DEFAULT, which is the class applyDefaultFilters
	 * casts to.
	 */
	private IFilter filter = new FilterVo();
	private FilterType filterType = FilterType.DEFAULT;

	public FiltersModel(@ApplicationContext Context context) {
		this.context = context;
		this.dateTools = EvrezoApp.getAppComponent().getDateTools();
	}

	/**
	 * Chooses both the filter class that getFilterVo creates and the pipeline that applyFilters
	 * runs.
	 */
	public static enum FilterType {
		DEFAULT, CROWDSOURCE, HARD_DATED, HARD_DATED_AVAILABLE
	}
	
	/**
	 * Kind of FilterEvent: setFilter posts FILTER_UPDATED and resetFilter posts FILTER_RESET.
	 */
	public static enum Type {
		FILTER_UPDATED, FILTER_RESET
	}
	
	/*===========================================================================*/
    // Bus Events
    /*===========================================================================*/
	public static class FilterEvent {
		/**
		 * For FILTER_RESET both filter and filterType are null, so subscribers must read the model
		 * itself to learn the new values.
		 */
		public Type type;
		public IFilter filter;
		public FilterType filterType;

		public FilterEvent(Type type, IFilter filter, FilterType filterType){
			this.type = type;
			this.filter = filter;
			this.filterType = filterType;
		}
		
		@Override
		public String toString() {
			return "FilterEvent" +
                    "\ntype: " + type +
                    "\nfilter: " + filter +
                    "\nfilterType: " + filterType;
		}
	}
	
	/*===========================================================================*/
    // Private Methods
    /*===========================================================================*/	
	
	private IFilter getFilterVo(FilterType fType) {
		// Returns a new filter object for the type; DEFAULT and any unmatched value yield a
		// FilterVo.
		switch (fType) {
		case CROWDSOURCE:
			return new CrowdsourceFiltersVo();
		case HARD_DATED:
			return new FilterHardDatedVo();
		case HARD_DATED_AVAILABLE:
			return new FilterAvailableHardDatedVo();
		case DEFAULT:
		default:
			return new FilterVo();
		}
	}
	
	/**
	 * Zero or negative hours and minutes mean no completion time filter, and every ticket is
	 * accepted. Otherwise the pair is turned into seconds and must equal the ticket's estimate
	 * exactly: 1 h 30 min gives 90 minutes, 5400 seconds, so only an estimate of exactly 5400
	 * passes. millis must not be null once a time is set, since equals is called on it.
	 */
	private boolean equalCompletionTime(Long millis, long hours, long mins) {
		
		if(hours <= 0 && mins <= 0) {
			// no filtering set
			return true;
		}else {
			final long totalMinutes = (hours * 60) + mins;
			final long seconds = totalMinutes * 60;
			return millis.equals(seconds);
		}
	}
	
	/**
	 * A ticket is accepted when any word is a substring of its lowercased title or description, or
	 * equals its id exactly; a null or empty array accepts every ticket. Words are not lowercased
	 * here, so title and description matching ignores case only if the caller lowercased them.
	 * Example: {"pump"} keeps a ticket titled "Fix Pump".
	 */
	private boolean wordFound(String[] words, ILeanTicket ticket) {
		boolean found = false;

		if(words != null && words.length > 0) {
			for(String word : words) {
				if(ticket.getTitleLowercase().contains(word) || ticket.getDescriptionLowercase().contains(word)
						|| ticket.getId().contentEquals(word)) {
					found = true;
				}
			}
		}else {
			// no word to search
			return true;
		}
		
		return found;
	}
	
	/**
	 * Copying into a new ArrayList means sorting and removal never touch the caller's array.
	 * Orders not listed in the switch keep the array order, and applyDefaultScheduleStatus then
	 * prunes the list.
	 */
	private List<ILeanTicket> applyDefaultFilters(ILeanTicket[] ticketBeans) {
		List<ILeanTicket> listTickets = null;

        listTickets = new ArrayList<>(Arrays.asList(ticketBeans));

		final ITicketFilterUtil ticketFilterUtil = EvrezoApp.getAppComponent().getTicketFilterUtil();
		
		// This cast holds because setFilter and getFilterVo always pair DEFAULT with FilterVo.
		FilterVo f = ((FilterVo) getFilter());
		
		switch (f.listOrder) {
		case DEADLINE:
			ticketFilterUtil.sortTicketsByDeadline(listTickets);
			break;
		case A_to_Z:
            ticketFilterUtil.sortTicketsFromAtoZ(listTickets);
			break;
		case Z_to_A:
            ticketFilterUtil.sortTicketsFromZtoA(listTickets);
			break;
		case LOCATION:
			// The location sort hands back a list that replaces the working copy; the other sorts
			// here are called only for their effect on the list they receive.
			listTickets = ticketFilterUtil.sortTicketsByLocation(listTickets);
			break;
		default:
			break;
		}

		applyDefaultScheduleStatus(f, listTickets);

		return listTickets;
	}

	/**
	 * Shared by the default and crowdsource pipelines; it removes in place through the iterator. A
	 * ticket survives only if it passes schedule status, then the deadline window, then completion
	 * time and search words. A stage is skipped when its setting is not one of the handled values.
	 */
	private void applyDefaultScheduleStatus(DefaultFilterVo f, List<ILeanTicket> listTickets) {
		for(Iterator<ILeanTicket> iterator = listTickets.iterator(); iterator.hasNext();) {
			ILeanTicket ticket = iterator.next();
			boolean isValid = true;
			switch (f.ticketScheduleStatus) {
				// SCHEDULED keeps tickets with a non-empty scheduled date; UNSCHEDULED keeps those
				// whose scheduled date is null or empty.
				case SCHEDULED:
					if (ticket.getDateScheduled() == null || ticket.getDateScheduled().isEmpty())
						isValid = false;
					break;
				case UNSCHEDULED:
					if (ticket.getDateScheduled() != null && !ticket.getDateScheduled().isEmpty())
						isValid = false;
					break;
				default:
					break;
			}

			// The deadline is checked only for tickets still valid, so getDate is not called on
			// due dates of tickets already rejected.
			if(isValid) {
				switch (f.deadline) {
					// Keeps tickets due strictly before today's calendar time plus 3 days: if that
					// reads day 10, a due date on day 13 at the same time or later is dropped.
					case LESS_3_DAYS:
						Calendar calendar_less_3_days = dateTools.getTodaysCalendar();
						calendar_less_3_days.add(GregorianCalendar.DATE, 3);
						final Date endTicketTime = dateTools.getDate(ticket.getDueDate());
						if (endTicketTime.getTime() >= calendar_less_3_days.getTime().getTime())
							isValid = false;
						break;
					// Keeps due dates from today plus 3 days to today plus 7 days, with both ends
					// included.
					case BETWEEN_3_and_7_DAYS:
						Calendar calendar_btw_3_7_days_min = dateTools.getTodaysCalendar();
						calendar_btw_3_7_days_min.add(GregorianCalendar.DATE, 3);

						Calendar calendar_between_3_and_7_days_max = dateTools.getTodaysCalendar();
						calendar_between_3_and_7_days_max.add(GregorianCalendar.DATE, 7);
						Date endTime = dateTools.getDate(ticket.getDueDate());
						if(endTime.getTime() < calendar_btw_3_7_days_min.getTime().getTime()
								|| endTime.getTime() > calendar_between_3_and_7_days_max.getTime().getTime())
							isValid = false;
						break;
					// Keeps due dates strictly after today plus 7 days; a due date exactly on that
					// bound is dropped.
					case MORE_7_DAYS:
						Calendar calendar_more_than_7_days = dateTools.getTodaysCalendar();
						calendar_more_than_7_days.add(GregorianCalendar.DATE, 7);
						final Date endTicketTime30 = dateTools.getDate(ticket.getDueDate());
						if (endTicketTime30.getTime() <= calendar_more_than_7_days.getTime().getTime())
							isValid = false;
						break;
					default:
						break;
				}
			}


			if(isValid && equalCompletionTime(ticket.getTimeEstimate(), f.completionTimeHours, f.completionTimeMins)
					&& wordFound(f.wordToSearch, ticket)) {
				// it is valid don't remove
			}else {
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// ArrayList is being walked.
				iterator.remove();
			}
		}
	}
	
	/**
	 * Matches tickets by the calendar day of their start date rather than by instant. Only
	 * START_DATE, A_to_Z and Z_to_A reorder the list; any other order leaves the array order.
	 */
	private List<ILeanTicket> applyHardDatedFilters(ILeanTicket[] ticketBeans) {
		ArrayList<ILeanTicket> listTickets = new ArrayList<>(Arrays.asList(ticketBeans));
		FilterHardDatedVo f = ((FilterHardDatedVo) getFilter());
		ITicketFilterUtil ticketFilterUtil = EvrezoApp.getAppComponent().getTicketFilterUtil();

		switch (f.listOrder) {
			case START_DATE: {
                ticketFilterUtil.sortTicketsBystartDate(listTickets);
				break;
			}
			case A_to_Z: {
                ticketFilterUtil.sortTicketsFromAtoZ(listTickets);
				break;
			}
			case Z_to_A: {
                ticketFilterUtil.sortTicketsFromZtoA(listTickets);
				break;
			}
		}
		for(Iterator<ILeanTicket> iterator = listTickets.iterator(); iterator.hasNext();){
			ILeanTicket ticket = iterator.next();
			boolean isValid = true;
			// The start date with its time part dropped, so TODAY, D1 and D2 compare whole days.
			Date startTicketTime = dateTools.getDateNoTime(dateTools.getDate(ticket.getStartDate()));
			switch (f.startDate) {
			case TODAY: {
				Calendar todaysCalendar = dateTools.getTodaysCalendar();
				// Today is formatted to a string and parsed back with getDate, the same parser the
				// ticket's start string goes through, before both are truncated.
				Date todayAux = dateTools.getDate(dateTools.getFormatedStringForDate(todaysCalendar.getTime()));
				if(startTicketTime.getTime() != dateTools.getDateNoTime(todayAux).getTime())
					isValid = false;
				break;
			}
			// D1 keeps tickets starting tomorrow, and D2 keeps those starting the day after.
			case D1: {
				Calendar todaysCalendar = dateTools.getTodaysCalendar();
				todaysCalendar.add(GregorianCalendar.DATE, 1);
				Date tomorrow = dateTools.getDate(dateTools.getFormatedStringForDate(todaysCalendar.getTime()));

				if(startTicketTime.getTime() != dateTools.getDateNoTime(tomorrow).getTime())
					isValid = false;
				break;
			}
			case D2: {
				Calendar todaysCalendar = dateTools.getTodaysCalendar();
				todaysCalendar.add(GregorianCalendar.DATE, 2);
				Date tomorrowPlus1 = dateTools.getDate(dateTools.getFormatedStringForDate(todaysCalendar.getTime()));
				if(startTicketTime.getTime() != dateTools.getDateNoTime(tomorrowPlus1).getTime())
					isValid = false;
				break;
			}
			// Keeps a span of whole days from today plus 3 to today plus 7, both included: on day
			// 10 that is days 13 through 17.
			case D7: {
				Calendar todaysCalendar = dateTools.getTodaysCalendar();
				todaysCalendar.add(GregorianCalendar.DATE, 3);
				Calendar todaysCalendar2 = dateTools.getTodaysCalendar();
				todaysCalendar2.add(GregorianCalendar.DATE, 7);
				Date todayPlus3 = dateTools.getDate(dateTools.getFormatedStringForDate(todaysCalendar.getTime()));
				Date todayPlus7 = dateTools.getDate(dateTools.getFormatedStringForDate(todaysCalendar2.getTime()));
				
				// Here the ticket start and both bounds go through getDateNoTime.
				final Date startTicketDate = dateTools.getDateNoTime(dateTools.getDate(ticket.getStartDate()));
				
				if(startTicketDate.getTime() < dateTools.getDateNoTime(todayPlus3).getTime() ||
						startTicketDate.getTime() > dateTools.getDateNoTime(todayPlus7).getTime())
					isValid = false;
				break;
			}
			default:
				break;
			}

			// Completion time and search words are checked for every ticket, whatever start date
			// option is set.
			if(isValid && equalCompletionTime(ticket.getTimeEstimate(), f.completionTimeHours, f.completionTimeMins) && wordFound(f.wordToSearch, ticket)) {
				// it is valid, don't remove
			}else{
				iterator.remove();
			}
		}

		return listTickets;
	}
	
	/**
	 * Unlike the hard dated pipeline, TODAY and TOMORROW use half-open ranges on the start instant
	 * without truncation, and CUSTOM takes its day range from the filter's own strings. A
	 * certification check takes the place of the completion time check.
	 */
	private List<ILeanTicket> applyAvailableHardDatedFilters(ILeanTicket[] ticketBeans) {
		List<ILeanTicket> listTickets = new ArrayList<>(Arrays.asList(ticketBeans));
		FilterAvailableHardDatedVo f = ((FilterAvailableHardDatedVo) getFilter());
		ITicketFilterUtil ticketFilterUtil = EvrezoApp.getAppComponent().getTicketFilterUtil();
		
		switch (f.listOrder) {
		case START_DATE: {
            ticketFilterUtil.sortTicketsBystartDate(listTickets);
			break;
		}
		case A_to_Z: {
            ticketFilterUtil.sortTicketsFromAtoZ(listTickets);
			break;
		}
		case Z_to_A: {
            ticketFilterUtil.sortTicketsFromZtoA(listTickets);
			break;
		}
		}

		for(Iterator<ILeanTicket> iterator = listTickets.iterator(); iterator.hasNext();) {
			ILeanTicket ticket = iterator.next();
			boolean isValid = true;

			switch (f.startDate) {
			// Keeps starts at or after today's calendar time and before the same time one day
			// later.
			case TODAY: {
				Calendar todaysCalendar = dateTools.getTodaysCalendar();
				Calendar todaysCalendar2 = dateTools.getTodaysCalendar();
				todaysCalendar2.add(GregorianCalendar.DATE, 1);
			
				Date startTicketTime = dateTools.getDate(ticket.getStartDate());
				if(startTicketTime.getTime() < todaysCalendar.getTime().getTime()
						|| startTicketTime.getTime() >= todaysCalendar2.getTime().getTime())
					isValid = false;
				break;
			}
			// The same half-open one-day window shifted by a day: from today plus 1 up to, but not
			// including, today plus 2.
			case TOMORROW: {
				Calendar todaysCalendar = dateTools.getTodaysCalendar();
				todaysCalendar.add(GregorianCalendar.DATE, 1);
				Calendar todaysCalendar2 = dateTools.getTodaysCalendar();
				todaysCalendar2.add(GregorianCalendar.DATE, 2);
				Date startTicketTime = dateTools.getDate(ticket.getStartDate());
				if(startTicketTime.getTime() < todaysCalendar.getTime().getTime()
						|| startTicketTime.getTime() >= todaysCalendar2.getTime().getTime())
					isValid = false;
				break;
			}
			// Both bounds come from getCalendarFromStringNoTime and the start from getDateNoTime;
			// the comparison includes both ends, so a start equal to either bound is kept.
			case CUSTOM: {
				Calendar fromCalendar = dateTools.getCalendarFromStringNoTime(f.fromDate);
				Calendar toCalendar2 = dateTools.getCalendarFromStringNoTime(f.toDate);
			
				long startTime = dateTools.getDateNoTime(dateTools.getDate(ticket.getStartDate())).getTime();
				long fromTime = fromCalendar.getTime().getTime();
				long toTime = toCalendar2.getTime().getTime();
				if(startTime < fromTime || startTime > toTime)
					isValid = false;
				break;
			}
			default:
				break;
			}

			// when a certification is selected, the ticket must require it
			if(isValid && (f.certification == null || (ticket.getCertifications() != null
					&& ticket.getCertifications().contains(f.certification.id)))
					&& wordFound(f.wordToSearch, ticket)) {
				// it is valid, don't remove
			}else{
				iterator.remove();
			}
		}

		return listTickets;
	}	
	
	/**
	 * Sorts by DEADLINE, EARNINGS or DISTANCE, keeping the array order otherwise. It then prunes
	 * with the same schedule, deadline, completion time and word rules as the default pipeline.
	 */
	private List<ILeanTicket> applyCrowdsourceFilters(ILeanTicket[] ticketBeans) {
		List<ILeanTicket> listTickets = null;
		listTickets = new ArrayList<>(Arrays.asList(ticketBeans));

		CrowdsourceFiltersVo f = ((CrowdsourceFiltersVo) getFilter());
		ITicketFilterUtil ticketFilterUtil = EvrezoApp.getAppComponent().getTicketFilterUtil();
		
		switch (f.listOrder) {
		case DEADLINE: {
			ticketFilterUtil.sortTicketsByDeadline(listTickets);
			break;
		}
		case EARNINGS: {
            ticketFilterUtil.sortTicketsByEarnings(listTickets);
			break;
		}
		case DISTANCE: {
            ticketFilterUtil.sortTicketsByDistance(listTickets);
			break;
		}
		}

		applyDefaultScheduleStatus(f, listTickets);

		return listTickets;
	}	

	/*===========================================================================*/
    // Public Methods Overridden
    /*===========================================================================*/	

	@Override
	public List<ILeanTicket> applyFiltersWithFeatured(ILeanTicket[] ticketBeans){
		// The active pipeline runs first; the featured sort is applied last to the filtered list,
		// and its result is what gets returned.
		List<ILeanTicket> listTickets = this.applyFilters(ticketBeans);
		ITicketFilterUtil ticketFilterUtil = EvrezoApp.getAppComponent().getTicketFilterUtil();
		listTickets  = ticketFilterUtil.sortTicketsByFeatured(listTickets);
		return listTickets;
	}
	
	@Override
	public List<ILeanTicket> applyFilters(ILeanTicket[] ticketBeans) {
		List<ILeanTicket> listTickets = null;
		// filterType alone picks the pipeline, and that pipeline then casts the stored filter to
		// its own class.
		switch (filterType) {
		case CROWDSOURCE:
			listTickets = applyCrowdsourceFilters(ticketBeans);
			break;
		case HARD_DATED:
			listTickets = applyHardDatedFilters(ticketBeans);
			break;
		case HARD_DATED_AVAILABLE:
			listTickets = applyAvailableHardDatedFilters(ticketBeans);
			break;
		case DEFAULT:
		default:
			listTickets = applyDefaultFilters(ticketBeans);
			break;
		}
		return listTickets;
	}	
	
	@Override
	public IFilter getFilter() {
		return this.filter;
	}	

	@Override
	public FilterType getFilterType() {
		return this.filterType;
	}	

	@Override
	public void resetFilter(FilterType fType) {
		// Both fields are replaced with a fresh filter of the given type even when that type is
		// already current, and FILTER_RESET is posted without payload.
		this.filterType = fType;
		this.filter = getFilterVo(fType);
		
		EventBus.getDefault().post(new FilterEvent(Type.FILTER_RESET, null, null));
	}
	
	@Override
	public void setFilter(IFilter filter) {
		this.filter = filter;
		
		// The type comes from the exact runtime class, not instanceof. A subclass of these four,
		// or any other class, leaves filterType unchanged, and a null filter throws on getClass.
		if (filter.getClass().equals(new FilterVo().getClass()))
			filterType = FilterType.DEFAULT;
		else if(filter.getClass().equals(new CrowdsourceFiltersVo().getClass()))
			filterType = FilterType.CROWDSOURCE;
		else if(filter.getClass().equals(new FilterHardDatedVo().getClass()))
			filterType = FilterType.HARD_DATED;
		else if(filter.getClass().equals(new FilterAvailableHardDatedVo().getClass()))
			filterType = FilterType.HARD_DATED_AVAILABLE;
		
		// This is posted after both fields are set, so the event carries a matching filter and
		// type.
		EventBus.getDefault().post(new FilterEvent(Type.FILTER_UPDATED, getFilter(), getFilterType()));
	}	

	@Override
	public void setFilterType(FilterType fType) {
		// Passing the current type does nothing and keeps the current settings. A new type
		// installs a fresh filter through setFilter, which also posts FILTER_UPDATED.
		if(!fType.equals(this.filterType)) {
			this.filterType = fType;
			setFilter(getFilterVo(fType));
		}
	}

}
