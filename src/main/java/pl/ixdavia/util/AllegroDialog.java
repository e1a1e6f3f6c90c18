/*
 * Activity shown as a dialog in one of two modes, chosen in onCreate. If the launching intent
 * carries a DialogConfig under "builder", a default dialog is built from its fields: an optional
 * header, up to three buttons, an optional message and optional extra content. Without one, a
 * subclass supplies its layout through getLayoutId, and that layout is inflated into a generic
 * dialog frame. "NO_VALUE" marks a text field as unused and -1 marks contentLayout as unused. Back
 * presses go through onCancel, which subclasses can override.
 */
package pl.ixdavia.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

public class AllegroDialog extends Activity {

    /**
     * Stays null unless the "builder" extra is present; null selects the subclass-layout mode.
     */
    private DialogConfig builder;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle extras = getIntent().getExtras();
        
        if(extras != null && extras.containsKey("builder")){
        	builder = (DialogConfig) extras.getSerializable("builder");
        }
        
        if(builder == null){
        	setContentView(R.layout.allegro_dialog);
        	
        	LinearLayout mainLayout = (LinearLayout) findViewById(R.id.allegroDialogLayout);
        	// The base getLayoutId returns -1, so starting this class without a builder throws;
        	// only subclasses that override it work in this mode.
        	if(getLayoutId() == -1){
        		throw new RuntimeException("No layout for Allegro Dialog");
        	}
        	getLayoutInflater().inflate(getLayoutId(), mainLayout);
        	
        	mainLayout.setOnClickListener(new DialogContentClickListener(this));
        	
        } else {
        	setContentView(R.layout.allegro_default_dialog);
        	
        	if(!"NO_VALUE".equals(builder.header)){
        		TextView header = (TextView) findViewById(R.id.header);
        		header.setText(builder.header);
        		header.setVisibility(View.VISIBLE);
        		findViewById(R.id.headerAnimatorDivider).setVisibility(View.VISIBLE);
        	}
        	
        	if(!"NO_VALUE".equals(builder.firstButtonText)){
        		// Only the first button maps "OK_DEFAULT" to the localized R.string.ok text.
        		if("OK_DEFAULT".equals(builder.firstButtonText)){
        			addButton(getString(R.string.ok), builder.firstButtonAction, builder.firstButtonLayout);
        		} else {
        			addButton(builder.firstButtonText, builder.firstButtonAction, builder.firstButtonLayout);
        		}
        	}
        	
        	// Buttons are appended in order, so they appear first, second, third from the left.
        	if(!"NO_VALUE".equals(builder.secondButtonText)){
        		addButton(builder.secondButtonText, builder.secondButtonAction, builder.secondButtonLayout);
        	}
        	
        	if(!"NO_VALUE".equals(builder.thirdButtonText)){
        		addButton(builder.thirdButtonText, builder.thirdButtonAction, builder.thirdButtonLayout);
        	}
        	
        	if(!"NO_VALUE".equals(builder.message)){
        		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.allegroDialogContentLayout);
        		TextView textView = new TextView(this);
        		textView.setText(builder.message);
        		contentLayout.addView(textView);
        	}
        	
        	// When both are set, the message TextView is added first and the inflated content goes
        	// below it.
        	if(-1 != builder.contentLayout){
        		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.allegroDialogContentLayout);
        		getLayoutInflater().inflate(builder.contentLayout, contentLayout);
        	}
        	
        	if(builder.showCloseButton){
        		View closeDialogButton = findViewById(R.id.allegroDialogClose);
        		closeDialogButton.setVisibility(View.VISIBLE);
        		closeDialogButton.setOnClickListener(new CloseClickListener(this));
        	}
        }
    }
	/**
	 * Inflates the given layout with no parent, finds R.id.allegroDialogButton inside it and adds
	 * that view to the button row.
	 */
	private void addButton(String text, ButtonAction action, int xml){
		LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.allegroDialogButtonLayout);
		// A width of 0 with weight 1 makes the buttons share the row equally, so three buttons
		// each get about a third.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		
		View buttonRoot = getLayoutInflater().inflate(xml, null);
		Button button = (Button) buttonRoot.findViewById(R.id.allegroDialogButton);
		
		// A null action falls back to the default click listener.
		button.setOnClickListener(action != null ? new ActionButtonClickListener(this, action) : new DefaultButtonClickListener(this));
		button.setText(text);
		
		// The 15 px left margin goes only on buttons after the first, so there is no gap before
		// the leftmost button.
		if(buttonLayout.getChildCount() > 0){
			layoutParams.leftMargin = 15;
		}
		
		button.setLayoutParams(layoutParams);
		
		buttonLayout.addView(button);
		findViewById(R.id.buttonAnimatorDivider).setVisibility(View.VISIBLE);
	}
    
    /**
     * -1 means "no layout"; subclasses override this to supply their content.
     */
    protected int getLayoutId(){
    	return -1;
    }

    /**
     * Back presses end here; the base version just finishes the activity.
     */
    protected void onCancel() {
        finish();
    }
    
    @Override
    public void onBackPressed() {
    	onCancel();
    }
}
