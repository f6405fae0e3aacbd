// Stand-in for the host app's AI guide chapter bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

public class AiIntroductionChapterInfo {
}
