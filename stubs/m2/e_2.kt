// Stand-in for the minified name of kotlinx.coroutines.flow.Flow: a Flow under this name.
package m2

import kotlinx.coroutines.flow.Flow

interface e_2<T> : Flow<T>
