/*
 * Declares LoadingView, an empty class with no fields or methods.
 */
package com.beldara.gofishing;

public class LoadingView 
{
}
