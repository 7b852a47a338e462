/*
 * Plain event pairing a tab tag with whether it is selected.
 */
package app.event

class TabSwitchEvent(val tag:String,val selected:Boolean)
