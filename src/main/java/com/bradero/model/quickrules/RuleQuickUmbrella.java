/*
 * Models a quick rule that, at a scheduled time, checks a weather condition against a
 * chance-of-rain threshold and then shows a fixed message followed by a weather forecast.
 * createWizardItems builds one options step holding trigger, place, rain-chance, notification and
 * optional help items, plus the shared alert options step from the superclass. applyItemValues
 * later reads the values stored in those steps' arguments back into the condition and the trigger.
 * The weatherCondition field, the trigger field and the inherited triggers, conditions and actions
 * lists are shared state that the add methods keep in step with one another.
 */
package com.bradero.model.quickrules;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Address;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.ModelBase;
import com.bradero.model.QuickRule;
import com.bradero.model.actions.ActionFixedMessage;
import com.bradero.model.actions.ActionWeatherForecast;
import com.bradero.model.conditions.ConditionWeather;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.HelpItem;
import com.bradero.wizards.items.MultipleChoiceItem;
import com.bradero.wizards.items.PickPlaceItem;
import com.bradero.wizards.items.SeekBarItem;
import com.bradero.wizards.items.TriggerItem;
import com.bradero.wizards.items.factory.ItemBuilder;

import java.util.ArrayList;
import java.util.List;

public class RuleQuickUmbrella extends QuickRule {
    
    /**
     * Created up front so the constructor can seed its threshold; addConditions or addCondition
     * replace it when a stored WEATHER condition is loaded.
     */
    private ConditionWeather weatherCondition = new ConditionWeather();
    private ActionFixedMessage fixedMessageAction;
    private ActionWeatherForecast weatherAction;
    
    public RuleQuickUmbrella() {
        super( QuickRuleType.QUICK_UMBRELLA );
        // The default threshold of 70 also becomes the starting value of the chance-of-rain slider
        // in the wizard.
        weatherCondition.setRainThreshold( 70 );
       	this.conditions.add( weatherCondition );
        trigger = new TriggerTime();
        this.triggers.add( trigger );
        fixedMessageAction = new ActionFixedMessage();
        fixedMessageAction.setMessageKey( "high_chance_of_rain" );
        // The order values put the fixed message (1) before the forecast (2).
        fixedMessageAction.setActionOrder( 1 );
        weatherAction = new ActionWeatherForecast();
        weatherAction.setActionOrder( 2 );
       	actions.add( fixedMessageAction );
       	actions.add( weatherAction );
    }

    /**
     * isRepeat is unboxed, so it must not be null. It decides whether the slider and notification
     * items show first, whether the notification default comes from the stored condition, and
     * whether the help item is added at all. The options step comes first and the alert options
     * step second, and applyItemValues relies on that order.
     */
    @Override
	public WizardStep[] createWizardItems( WizardListener wizardListener,
		FilterAware filterAware, Boolean isRepeat, Trigger[] triggers, Trigger confTrigger ) {
    	String title = App.getContext().getString( StringResources.wizard_umbrella_item_title );
        List<WizardStep> steps = new ArrayList<>();
        String[] triggersString = { App.getContext().getString( StringResources.time_no_recurrence ),
                App.getContext().getString( StringResources.time_every_day ),
                App.getContext().getString( StringResources.time_every_week ) };
        CustomOptionsWizard stepQuickUmbrella = new CustomOptionsWizard( wizardListener, filterAware, title );
        stepQuickUmbrella.setRequired( true );
        stepQuickUmbrella.setLocked( true );
        stepQuickUmbrella.setLabel( title );
        stepQuickUmbrella.setCompleted( true );
        Trigger[] triggersOptions;
        Trigger defaultTrigger;
        // With no trigger list, the only option is a fresh time trigger, which is also the
        // default; otherwise the caller's list and confTrigger are used unchanged.
        if ( triggers == null ) {
        	defaultTrigger = new TriggerTime( App.getContext().getString(
        		StringResources.wizard_reminder_trigger_title ) );
        	triggersOptions = new Trigger[] { defaultTrigger };
        } else {
        	triggersOptions = triggers;
        	defaultTrigger = confTrigger;
        }
        ItemBuilder itemBuilder = new ItemBuilder();
        TriggerItem triggerItem = itemBuilder.createTriggerItem( stepQuickUmbrella, "RuleQuickUmbrella:TRIGGER_OPTIONS",
        	triggersOptions, defaultTrigger, triggersString );
        triggerItem.setShowAtFirst( true );
        triggerItem.setJumpStart( false );
        stepQuickUmbrella.putExtra( "RuleQuickUmbrella:TRIGGER_OPTIONS", triggerItem );
        
        PickPlaceItem locationItem = itemBuilder.createPlaceItem( stepQuickUmbrella,
    		"RuleQuickUmbrella:restrict_location",
    		"",
    		DrawableIds.ic_action_location,
    		initDefaults() == null? null: Place.create( initDefaults() ),
    		new PlaceGroup[] { PlaceGroup.PLACE_PUBLIC_ADDRESS } );
        locationItem.setShowAtFirst( true );
        locationItem.setRadius( DrawableIds.ic_room_black_24dp );
        locationItem.setSelectedIndex( StringResources.current_location );
        stepQuickUmbrella.putExtra( "RuleQuickUmbrella:restrict_location", locationItem );
        
		SeekBarItem chanceRainItem = itemBuilder.createNumberItem( stepQuickUmbrella, "RuleQuickUmbrella:CHANCE_RAIN",
			App.getContext().getString( StringResources.weather_chance_of_rain ), 0, weatherCondition.getRainThreshold() );
		chanceRainItem.setShowAtFirst( isRepeat );
		chanceRainItem.setJumpStart( false );
		stepQuickUmbrella.putExtra( "RuleQuickUmbrella:CHANCE_RAIN", chanceRainItem );
		// Id 1 is the value applyItemValues looks for to switch weather notifications on.
		Choice choiceNotifRain = new Choice( 1, App.getContext().getString( StringResources.show_weather_notification_no_chance_rain ) );
		MultipleChoiceItem notifyItem = itemBuilder.createMultiChoiceItem(
			stepQuickUmbrella, "RuleQuickUmbrella:SHOW_NOTIFICATION", "",
			-1, new Choice[] { choiceNotifRain },
			isRepeat? new Choice[] { weatherCondition.getNotificationChoice() }: new Choice[] { choiceNotifRain } );
		notifyItem.setShowAtFirst( isRepeat );
		stepQuickUmbrella.putExtra( "RuleQuickUmbrella:SHOW_NOTIFICATION", notifyItem );
        
        Choice step = new Choice( 1,
    		App.getContext().getString( StringResources.help_umbrella_step1 ) );
        step.setPosition( DrawableIds.ic_action_clock );
        Choice step2 = new Choice( 2,
        		App.getContext().getString( StringResources.help_umbrella_step2 ) );
        	step2.setPosition( DrawableIds.ic_action_umbrella );
        // The help item that explains the two steps is added only when isRepeat is false.
        if ( !isRepeat ) {
        	HelpItem help = itemBuilder.createSingleSelectItem( stepQuickUmbrella, "RuleQuickUmbrella:HELP",
	            App.getContext().getString( StringResources.how_it_works ), 0, 
	            	new Choice[] { step, step2 } );
	        help.setShowAtFirst( true );
	        stepQuickUmbrella.putExtra( "RuleQuickUmbrella:HELP", help );
        }
        steps.add( stepQuickUmbrella );
        steps.add( super.createAlertOptionsStep( wizardListener, isRepeat, title ) );
        return steps.toArray( new WizardStep[0] );
    }

	/**
	 * This variant always passes true for isRepeat, so the help item is never added on this path.
	 */
	@Override
	public WizardStep[] createWizardItems( WizardListener wizardListener,
			FilterAware filterAware, Trigger[] triggers, Trigger confTrigger ) {
		return createWizardItems( wizardListener, filterAware, true, triggers, confTrigger );
	}

	@Override
	public void applyItems( List<WizardStep> steps, int offset ) {
		applyItemValues( steps, offset );
	}

	@Override
	public void applyItemValues( List<WizardStep> steps, int offset ) {
		// Moves to the step after offset: with offset 0, the umbrella options are read from step 1
		// and the alert options from step 2. Each argument key is an item key from
		// createWizardItems with a suffix appended.
		offset++;
        this.triggers.clear();
        int triggerType = ( (Choice)steps.get( offset ).
                getArguments().getParcelable( "RuleQuickUmbrella:TRIGGER_OPTIONSchoice" ) ).getId();
        // The chosen option id selects the trigger type, and ModelBase supplies a new trigger of
        // that type.
        this.trigger = ModelBase.getTrigger( TriggerType.fromId( triggerType ) );
        int chanceRain = steps.get( offset ).
            getArguments().getInt( "RuleQuickUmbrella:CHANCE_RAIN_" );
        // A slider value of 40, for example, replaces the default threshold of 70.
        weatherCondition.setRainThreshold( chanceRain );
        ArrayList<Choice> notificationOptions = steps.get( offset ).
        	getArguments().getParcelableArrayList( "RuleQuickUmbrella:SHOW_NOTIFICATIONchoice" );
        boolean notifyWeather = false;
        // A null selection list leaves notifications off; any selected choice with id 1 turns them
        // on.
        if ( notificationOptions != null ) {
        	for ( Choice choice: notificationOptions ) {
        		if ( choice.getId() == 1 ) {
        			notifyWeather = true;
        			break;	
        		}
        	}	
        }
        weatherCondition.setNotifyEnabled( notifyWeather );
        Place address = steps.get( offset ).getArguments().getParcelable( 
        	"RuleQuickUmbrella:restrict_location_" );
        // A null or empty place keeps whatever address the condition already held.
        if ( address != null && !address.isNullPlace() ) {
        	this.weatherCondition.setAddress( address.getAddress() );
        }
        // A trigger without repetition is stored as repeating every day
        if ( !steps.get( offset ).getArguments().getBoolean( "RuleQuickUmbrella:TRIGGER_OPTIONSisRepeating" ) ) {
            // These values must be in the arguments before restoreFromBundle reads them a few
            // statements below.
            steps.get( offset ).getArguments().putString( "RuleQuickUmbrella:TRIGGER_OPTIONStypeRepeat",
                    IntervalType.EVERY_DAY.getEveryLabel() );
            steps.get( offset ).getArguments().putString( "RuleQuickUmbrella:TRIGGER_OPTIONSnumRepeat", "1" );
        }
        this.trigger.restoreFromBundle( "RuleQuickUmbrella:TRIGGER_OPTIONS", steps.get( offset ) );
        // addTrigger accepts only TIME triggers, so a restored trigger of any other type is not
        // stored.
        this.addTrigger( this.trigger );
        // Alert options come from the step right after the umbrella options step.
        super.saveAlertOptions( steps.get( offset + 1 ) );
	}

	@Override
	public String getActionsDescription() {
		// Only the app whose package is com.bradero.main gets this fixed English text; any other
		// package uses the superclass description.
		return "com.bradero.main".equals( App.getConfig().getAppPackage() )
			? "Remember the umbrella"
			: super.getActionsDescription();
	}
	
	public Address initDefaults() {
		return this.weatherCondition.getAddress();
	}

	@Override
	public void addActions( List<Action> actions ) {
		// Replaces all actions, and sends each one through addAction so the typed fields follow
		// the new list.
		this.actions.clear();
		for ( Action action: actions ) {
			addAction( action );
		}
	}

	@Override
	public void addAction( Action action ) {
		// Actions of other types are still appended, just not tracked in a field.
		if ( action.getActionType() == ActionType.FIXED_MESSAGE ) {
			fixedMessageAction = (ActionFixedMessage)action;
		} else if ( action.getActionType() == ActionType.WEATHER_FORECAST ) {
			weatherAction = (ActionWeatherForecast)action;
		}
		this.actions.add( action );
	}

	@Override
	public void addTriggers( List<Trigger> triggers ) {
		// Triggers that are not TIME are dropped without a log. If several TIME triggers are
		// passed, all are kept and the trigger field ends on the last one.
		this.triggers.clear();
		for ( Trigger trigger: triggers ) {
			if ( trigger.getTriggerType() == TriggerType.TIME ) {
				this.trigger = trigger;
				this.triggers.add( trigger );
			}
		}
	}

	@Override
	public void addTrigger( Trigger mainTrigger ) {
		// Any other trigger type is ignored and leaves the current trigger and list untouched.
		if ( mainTrigger.getTriggerType() == TriggerType.TIME ) {
			this.trigger = mainTrigger;
			this.triggers.clear();
			this.triggers.add( this.trigger );
		}
	}

	@Override
	public void addConditions( List<Condition> conditions ) {
		// Conditions that are not WEATHER are logged as errors and dropped. With several WEATHER
		// conditions, the list holds them all and the field ends on the last one.
		this.conditions.clear();
		for ( Condition condition: conditions ) {
			if ( condition.getConditionType() == ConditionType.WEATHER ) {
				weatherCondition = (ConditionWeather)condition;
				this.conditions.add( condition );
			} else {
				App.log( "Wrong type of condition passed to this rule", LogType.LOG_TYPE_E );
			}
		}
	}

	@Override
	public void addCondition( Condition condition ) {
		// A WEATHER condition replaces the whole list, so the rule then holds only that condition;
		// any other type is only logged.
		if ( condition.getConditionType() == ConditionType.WEATHER ) {
			weatherCondition = (ConditionWeather)condition;
			this.conditions.clear();
			this.conditions.add( weatherCondition );
		} else {
			App.log( "Wrong type of condition passed to this rule", LogType.LOG_TYPE_E );
		}
	}
}
