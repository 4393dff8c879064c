/*
 * Shows one discipline's tasks and leads to the upload page, either for a new task or to add to an
 * existing one. On entry the page sends a single UpdateTask intent to TaskViewModel. From then on
 * it only renders viewModel.state: loadState drives the outer StateLayout, and taskDetails fills
 * the card list. Both entry points build an
 * "/uploadvideo/{taskType}/{id}/{disciplineName}/{disciplineId}" route from the same page
 * arguments. The new-task button uses id 0, while each card uses its item's id and appends the
 * cover and title as query parameters.
 */
package com.elrolor.parent.ui.task

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.elrolor.base.common.ui.StateLayout
import com.elrolor.base.common.ui.TitleBar
import com.elrolor.base.ext.debounceClick
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.parent.R
import image.CommonCoilImage
import theme.AppColors

/**
 * taskType picks the badge text and is passed through to every upload route. disciplineName is the
 * title and is URI-encoded into each route, and disciplineId is used both for loading and for
 * navigation. viewModel defaults to Hilt's instance for the current navigation entry.
 */
@Composable
fun TaskPage(
    nav: NavHostController,
    taskType: Int,
    disciplineName: String,
    disciplineId: Int,
    viewModel: TaskViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so
    // updates arriving in the background are only picked up on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so the load runs once when this page enters composition. New taskType or
    // disciplineId arguments for the same composition do not trigger a reload.
    LaunchedEffect(Unit) {
        // taskType and disciplineId are the only load inputs. The loaded tasks come back through
        // uiState.taskDetails rather than from this call.
        viewModel.handleIntent(TaskIntent.UpdateTask(taskType, disciplineId))
    }

    // The whole page, title bar included, is the content of StateLayout, so it is placed under
    // whatever StateLayout does for uiState.loadState.
    StateLayout(state = uiState.loadState,) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back navigation goes through NavigationHelper.back with the same controller used for
            // the upload routes. The trailing lambda adds the task-type badge beside the title.
            TitleBar(
                title = disciplineName,
                titleColor = Color.White,
                onBackClick = { NavigationHelper.back(nav) }
            ){
                // Only a taskType of exactly 1 picks the short-term label; any other value, such
                // as 2 or 0, shows the long-term label.
                Text(
                    text = "${
                        if(1==taskType)
                            stringResource(R.string.short_term_task)
                        else
                            stringResource(R.string.long_term_task)
                    }",
                    modifier = Modifier
                        .border(1.dp, Color.White, RoundedCornerShape(6.dp))
                        .padding(horizontal = 6.dp),
                    color = Color.White, fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(30.dp))
            // SpaceBetween pushes the "create new task" label to the start and the planning tip to
            // the end of the full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Color.Unspecified turns off icon tinting, so the mipmap is drawn in its own
                    // colors instead of the default content color.
                    Icon(
                        painter = painterResource(id = R.mipmap.icon_new_task),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = R.string.create_new_task),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 16.sp)
                    )
                }

                Text(
                    text = stringResource(id = R.string.make_plan_tips),
                    color = Color.LightGray,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 12.sp)
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            // Only the icon inside this box is clickable, not the white box itself.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center
            ) {
                // padding comes before debounceClick in the modifier chain, so the tappable area
                // also covers the 30dp above and below the icon.
                Icon(
                    painter = painterResource(id = R.mipmap.icon_create_new_task),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 30.dp)
                        .debounceClick {
                            // A new task has id 0 in the upload route
                            NavigationHelper.navigateSingleTop(nav, "/uploadvideo/${taskType}/0/${Uri.encode(disciplineName)}/${disciplineId}")
                        },
                    tint = Color.Unspecified
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Header over the list of tasks already created, with the same icon-and-label layout
            // as the create header.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.mipmap.icon_built_task),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.task_created),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 16.sp)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The list sits on a panel-colored rounded background. Its 16dp horizontal padding
            // insets each white card from the panel edges.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.panelBackground, RoundedCornerShape(6.dp))
                    .padding(horizontal = 16.dp)
            ) {
                // An empty taskDetails renders no cards, which leaves only the empty panel under
                // the "created" header.
                val taskList = uiState.taskDetails
                // Items have no key, so they are tracked by position. The index is not used.
                itemsIndexed(taskList) { _, item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(6.dp))
                            .padding(top = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // SpaceBetween places the image-and-text group at the start and the "add"
                        // button at the end of each card.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .padding(vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // The leading 16dp spacer gives the image the same inset from the card
                            // edge as the button's 16dp end padding.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Spacer(modifier = Modifier.width(16.dp))
                                // The image is clipped after sizing, so the 8dp corner radius
                                // applies to the fixed 80dp square.
                                CommonCoilImage(
                                    model = item.image,
                                    modifier = Modifier
                                        .size(80.dp)
                                        .clip(shape = RoundedCornerShape(8.dp))
                                )

                                Column(
                                    modifier = Modifier.padding(start = 8.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // onBackground is a theme color, while the card is always
                                    // drawn white.
                                    Text(text = item.title, color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                    Spacer(modifier = Modifier.height(10.dp))
                                    // The badge shows item.sub_task_count. The border and text use
                                    // the theme color at 20% and 50% alpha.
                                    Text(
                                        text = "共${item.sub_task_count}个小任务",
                                        modifier = Modifier
                                            .border(1.dp, AppColors.themeColor.copy(0.2f), RoundedCornerShape(4.dp))
                                            .padding(horizontal = 4.dp, vertical = 0.dp),
                                        color = AppColors.themeColor.copy(0.5f), fontSize = 8.sp,

                                        )
                                }
                            }

                            Box() {
                                // The label is aligned BottomEnd inside its Box. Together with the
                                // outer Row's Alignment.Bottom, this keeps the button level with
                                // the bottom of the card content.
                                Text(
                                    text = stringResource(id = R.string.add),
                                    modifier = Modifier.align(Alignment.BottomEnd)
                                        .padding(end = 16.dp)
                                        .background(AppColors.buttonBackground, RoundedCornerShape(6.dp))
                                        .padding(horizontal = 14.dp)
                                        .debounceClick {
                                            // The route has the same shape as the new-task route.
                                            // For example, taskType 2, item id 15, disciplineName
                                            // "Math Art" and disciplineId 3 give
                                            // "/uploadvideo/2/15/Math%20Art/3" before the query is
                                            // added.
                                            val builder = StringBuilder()
                                            // Existing tasks pass their real id where a new task
                                            // passes 0. disciplineName goes into the path
                                            // through Uri.encode.
                                            builder.append("/uploadvideo/$taskType/${item.id}/${Uri.encode(disciplineName)}/$disciplineId")
                                            // Each entry is already in "name=value" form, so
                                            // joining them with "&" yields a valid query string.
                                            val params = mutableListOf<String>()
                                            // The query values are encoded so a cover URL or title
                                            // containing "&", "?" or "=" cannot split or end a
                                            // parameter. For example, a title "A&B" becomes
                                            // "A%26B".
                                            params.add("task_cover_image=${Uri.encode(item.image)}")
                                            params.add("task_name=${Uri.encode(item.title)}")
                                            // Both params are always added just above, so this
                                            // branch always runs and the route always ends with a
                                            // "?" query.
                                            if (params.isNotEmpty()) {
                                                builder.append("?" + params.joinToString("&"))
                                            }
                                            val str = builder.toString()
                                            // Single-top navigation uses the full route string,
                                            // query included.
                                            NavigationHelper.navigateSingleTop(nav,str)
                                        },
                                    color = Color.Black, fontSize = 12.sp
                                )
                            }

                        }

                        // A today_status of 1 shows the completion badge, and any other value
                        // shows nothing. The badge is declared after the Row, so it draws on top
                        // of the card's top-end corner.
                        if(1==item.today_status) {
                            // The 5dp padding is applied after size(50.dp), so Fit scales the icon
                            // into a 45dp by 45dp area inside the 50dp square.
                            Image(
                                painter = painterResource(id = R.mipmap.icon_task_complete),
                                contentDescription = stringResource(id = R.string.task_complete),
                                modifier = Modifier
                                    .size(50.dp)
                                    .align(Alignment.TopEnd)
                                    .padding(top = 5.dp, end = 5.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                    // This spacer is part of each item, so it separates the cards and also adds
                    // 16dp after the last one.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }

    }
}
