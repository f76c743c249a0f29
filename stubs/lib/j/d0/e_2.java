// Stand-in for the request library's form-encoding annotation (not served): the body is sent as form fields.
package j.d0;

public @interface e_2 {
}
