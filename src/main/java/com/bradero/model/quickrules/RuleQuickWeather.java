/*
 * Models a quick rule that runs a weather forecast action when either a time trigger or a location
 * trigger fires, limited by a time interval condition. createWizard builds one options step
 * holding a trigger item and a time interval item, and both createWizardItems variants pair it
 * with the alert options step from the superclass. applyItemValues reads the chosen trigger and
 * interval back from that step's arguments, and the alert options from the step after it. The add
 * methods rebuild the actions and conditions lists and keep the weatherAction and
 * timeIntervalCondition fields pointing at their entries.
 */
package com.bradero.model.quickrules;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.ModelBase;
import com.bradero.model.QuickRule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.actions.ActionWeatherForecast;
import com.bradero.model.conditions.ConditionTimeInterval;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerAtLocation;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.factory.ItemBuilder;

import java.util.List;

public class RuleQuickWeather extends QuickRule {

	private final String title = App.getContext().getString( StringResources.wizard_weather_item_title );
	private ActionWeatherForecast weatherAction = new ActionWeatherForecast();
	/**
	 * Not put in the conditions list here; it joins the list only in applyItemValues or
	 * addCondition.
	 */
	private ConditionTimeInterval timeIntervalCondition = new ConditionTimeInterval();
    
    public RuleQuickWeather() {
        super( QuickRuleType.QUICK_WEATHER );
        weatherAction.setEnabled( true );
        actions.add( weatherAction );
    }

    public WizardStep createWizard( WizardListener wizardListener,
			FilterAware filterAware ) {
    	CustomOptionsWizard wizard = new CustomOptionsWizard( wizardListener, filterAware,
            App.getContext().getString( StringResources.wizard_weather_title ) );
    	wizard.setRequired( true );
    	wizard.setLabel( title );
    	wizard.setCompleted( true );
        ItemBuilder itemBuilder = new ItemBuilder();
        String[] triggers = { App.getContext().getString( StringResources.time_no_recurrence ),
            App.getContext().getString( StringResources.time_every_hour ),
            App.getContext().getString( StringResources.time_every_day ),
            App.getContext().getString( StringResources.time_every_week ) };
        // The options are a time trigger and a location trigger, with the current trigger field as
        // the default choice; the recurrence labels include every hour.
        wizard.putExtra( "RuleQuickReminder:LOCATION_OPTIONS",
        	itemBuilder.createTriggerItem( wizard, "RuleQuickReminder:LOCATION_OPTIONS",
        	new Trigger[] { new TriggerTime( App.getContext().getString( StringResources.wizard_weather_time_title ) ),
            	new TriggerAtLocation( App.getContext().getString( StringResources.wizard_weather_location_title ) ) },
			this.trigger, triggers ) );
        wizard.putExtra( "RuleQuickReminder:TIME_INTERVAL",
        	itemBuilder.createTimeIntervalItem( wizard, "RuleQuickReminder:TIME_INTERVAL",
                App.getContext().getString( StringResources.wizard_item_time_interval_options ),
                DrawableIds.ic_action_clock_small,
                timeIntervalCondition.getStart(), timeIntervalCondition.getEnd() ) );
        return wizard;
	}

    /**
     * Ignores resetDefault, triggers and confTrigger, and builds the alert options step with
     * false; the four-argument variant differs only by passing true.
     */
    @Override
    public WizardStep[] createWizardItems( WizardListener wizardListener,
                                           FilterAware filterAware, Boolean resetDefault, Trigger[] triggers, Trigger confTrigger ) {
        return new WizardStep[] {
        	createWizard( wizardListener, filterAware ),
        	super.createAlertOptionsStep( wizardListener, false, title ) };
    }
    
    @Override
    public WizardStep[] createWizardItems( WizardListener wizardListener,
			FilterAware filterAware, Trigger[] triggers, Trigger confTrigger ) {
    	return new WizardStep[] {
    			createWizard( wizardListener, filterAware ),
    			super.createAlertOptionsStep( wizardListener, true, title ) };
    }

	@Override
	public void applyItems( List<WizardStep> steps, int offset ) {
		applyItemValues( steps, offset );
	}

	@Override
	public void applyItemValues( List<WizardStep> steps, int offset ) {
	  	// With offset 0, the options are read from step 1 and the alert options from step 2. Both
	  	// lists are cleared first, so the rule ends with exactly one trigger and one condition.
	  	offset++;
    	this.triggers.clear();
    	this.conditions.clear();
        int locationChoiceOptionChoice = ( (Choice)steps.get( offset ).getArguments().getParcelable(
        	"RuleQuickReminder:LOCATION_OPTIONSchoice" ) ).getId();
        this.trigger = ModelBase.getTrigger( TriggerType.fromId( locationChoiceOptionChoice ) );
        
        this.trigger.restoreFromBundle( "RuleQuickReminder:LOCATION_OPTIONS", steps.get( offset ) );
        this.triggers.add( trigger );
        long timeIntervalStart = steps.get( offset ).getArguments().getLong(
        	"RuleQuickReminder:TIME_INTERVALinitial_time" );
        long timeIntervalEnd = steps.get( offset ).getArguments().getLong(
			"RuleQuickReminder:TIME_INTERVALend_time" );
        // The arguments hold the interval as millisecond instants, which are turned into Joda
        // DateTime values here.
        timeIntervalCondition.setInterval( new org.joda.time.DateTime( timeIntervalStart ),
        	new org.joda.time.DateTime( timeIntervalEnd ) );
        this.conditions.add( timeIntervalCondition );
        super.saveAlertOptions( steps.get( offset + 1 ) );
	}
	
	@Override
	public String getActionsDescription() {
		return App.getContext().getString( StringResources.wizard_weather_title );
	}

	@Override
	public void addActions( List<Action> actions ) {
		// When findAction returns an action, it replaces the list through addAction; when it
		// returns null, the existing actions stay as they are.
		Action action = RuleFactory2.findAction( ActionType.WEATHER_FORECAST, actions );
		if ( action != null ) {
			addAction( action );
		}
	}

	@Override
	public void addAction( Action action ) {
		// Any other action type is ignored, while a weather forecast action replaces the whole
		// list.
		if ( action.getActionType() == ActionType.WEATHER_FORECAST ) {
			this.actions.clear();
			this.actions.add( action );
			weatherAction = (ActionWeatherForecast)action;
		}
		
	}
	
	@Override
	public void addConditions( List<Condition> conditions ) {
		this.conditions.clear();
		for ( Condition condition: conditions ) {
			addCondition( condition );
		}
	}
	
	@Override
	public void addCondition( Condition condition ) {
		// Every condition is appended, but only a TIME_INTERVAL one updates the field that
		// createWizard and applyItemValues use.
		if ( condition.getConditionType() == ConditionType.TIME_INTERVAL ) {
			timeIntervalCondition = (ConditionTimeInterval)condition;
		}
		this.conditions.add( condition );
	}
}
