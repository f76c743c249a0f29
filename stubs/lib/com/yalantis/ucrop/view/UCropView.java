// Stand-in for the uCrop crop view: only its type, held by the crop listeners (UCropActivity crops without one).
package com.yalantis.ucrop.view;

public class UCropView {
}
