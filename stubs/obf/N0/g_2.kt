// Stand-in for androidx.webkit's ConditionallySupportedFeature under its R8 name: a feature that may
// or may not be there.
package N0

interface g_2
