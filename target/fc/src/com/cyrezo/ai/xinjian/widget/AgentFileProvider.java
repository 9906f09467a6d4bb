package com.cyrezo.ai.xinjian.widget;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider; a distinct subclass can be declared as its own provider.
 */
public class AgentFileProvider extends FileProvider {

}
