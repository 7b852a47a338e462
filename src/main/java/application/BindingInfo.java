/*
 * An empty class carrying only the data binding BindingBuildInfo annotation.
 */
package application;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfo {
}
