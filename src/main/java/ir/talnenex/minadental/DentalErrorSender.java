/*
 * Empty public class that declares no fields or methods.
 */
package ir.talnenex.minadental;

public class DentalErrorSender  {

}
