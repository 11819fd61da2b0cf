package com.weldera;

/**
 * This class is a trigger class to create all the Data Binding classes
 */
public class DataBindingTriggerClass {
}
