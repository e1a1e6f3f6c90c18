// Stand-in for Google Tag Manager's evaluation log (not served here): the
// runtime hands evaluation events here; this app keeps none.
package com.google.tagmanager;

final class EvaluationLog {
}
